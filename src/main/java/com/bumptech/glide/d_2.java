package com.bumptech.glide;

import android.content.Context;

import com.google.android.gms.internal.ads.vJ;

/**
 * The app's preference store (R8 filed it under Glide's package): s(context) hands out the one
 * holder of the "sharedpreferences" file.
 */
public final class d_2 {
    private static vJ instance;

    private d_2() {
    }

    public static synchronized vJ s(Context context) {
        if (instance == null) {
            instance = new vJ(context.getApplicationContext().getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE));
        }
        return instance;
    }
}
