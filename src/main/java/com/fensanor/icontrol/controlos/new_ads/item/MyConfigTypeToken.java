package com.fensanor.icontrol.controlos.new_ads.item;

import reflect.TypeHolder;

/**
 * Subclass whose type field names MyConfig for Gson parsing in loadFromJson.
 */
class MyConfigTypeToken extends TypeHolder<MyConfig> {
    public MyConfigTypeToken() {}
}
