/*
 * Supplies the Gson Type for MyConfig that MyConfig.loadFromJson uses.
 */
package com.fensanor.icontrol.controlos.new_ads.item;

import com.google.gson.reflect.TypeToken;

class MyConfigTypeToken extends TypeToken<MyConfig> {
    public MyConfigTypeToken() {}
}
