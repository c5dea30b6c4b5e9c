/*
 * Gson type token that lets JSON deserialize into ItemVideoConfig.
 */
package app.control;

import com.fensanor.icontrol.controlos.item.ItemVideoConfig;

import com.google.gson.reflect.TypeToken;

class ItemVideoConfigToken extends TypeToken<ItemVideoConfig> {
    public ItemVideoConfigToken() {}
}
