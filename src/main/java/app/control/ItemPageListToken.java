/*
 * Gson type token that captures ArrayList<ItemPage>, so a JSON list deserializes with its element
 * type.
 */
package app.control;

import com.fensanor.icontrol.controlos.controlcenter.item.ItemPage;


import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

class ItemPageListToken extends TypeToken<ArrayList<ItemPage>> {
    public ItemPageListToken() {}
}
