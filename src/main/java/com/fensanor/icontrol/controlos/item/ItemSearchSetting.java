package com.fensanor.icontrol.controlos.item;

import com.google.gson.annotations.SerializedName;

public class ItemSearchSetting {
    @SerializedName("type")
    public String action;
    @SerializedName("name")
    public String name;

    public ItemSearchSetting(String s) {
        action = s;
        try {
            // Derive a display name from the part between the last '.' and the last '_'
            String name = s.substring(s.lastIndexOf(".") + 1, s.lastIndexOf("_")).replace("_", " ").toLowerCase();
            // E.g. "x.do_not_disturb_on" gives "Do not disturb".
            this.name = name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase();
        } catch (Exception e) {
            // A missing '_' after the last '.', an empty segment or null input lands here.
            name = "Setting";
        }
    }
}
