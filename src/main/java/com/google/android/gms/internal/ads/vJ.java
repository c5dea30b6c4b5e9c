package com.google.android.gms.internal.ads;

import android.content.SharedPreferences;

/**
 * App code that R8 filed under an ads package name. One class with several app roles, each
 * built by its own constructor:
 * - the preference holder handed out by com.bumptech.glide.d_2.s(context): p is the
 *   SharedPreferences of the "sharedpreferences" file.
 */
public final class vJ {
    public final Object p;

    public vJ(SharedPreferences preferences) {
        this.p = preferences;
    }
}
