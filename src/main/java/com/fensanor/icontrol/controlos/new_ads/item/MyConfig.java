/*
 * Holds ad pacing numbers with built-in defaults of 1, 30 and 50, and replaces them when
 * loadFromJson parses a JSON string.
 */
package com.fensanor.icontrol.controlos.new_ads.item;


import com.google.gson.Gson;

import java.lang.reflect.Type;
import com.google.gson.annotations.SerializedName;

public class MyConfig {
    @SerializedName("currentClicked")
    private int currentClicked = 1;

    @SerializedName("intervalInterstitialAd")
    private int intervalInterstitialAd = 30;

    @SerializedName("maxShowAds")
    private int maxShowAds = 50;

    public final void loadFromJson(String jsonString) {
        MyConfig cfg = null;
        try {
            Type type = new MyConfigTypeToken().getType();
            cfg = (MyConfig) new Gson().fromJson(jsonString, type);
        } catch (Exception ignored) {
        }
        // A parse exception or a null result leaves all three values untouched.
        if (cfg == null) {
            return;
        }
        // All three values are copied together. Keys missing from the JSON keep the field
        // defaults, because Gson builds cfg through the implicit no-argument constructor.
        this.currentClicked = cfg.currentClicked;
        this.intervalInterstitialAd = cfg.intervalInterstitialAd;
        this.maxShowAds = cfg.maxShowAds;
    }

    public final int getCurrentClicked() {
        return currentClicked;
    }

    public final int getIntervalInterstitialAd() {
        return intervalInterstitialAd;
    }

    public final int getMaxShowAds() {
        return maxShowAds;
    }
}
