/*
 * s wraps the private "sharedpreferences" file in a new vJ on every call, so callers share the
 * file rather than one object.
 */
package com.bumptech.glide;

import android.content.Context;

import com.google.android.gms.internal.ads.vJ;

/**
 * The app's preference store: s(context) hands out a holder of
 * the "sharedpreferences" file, the one ControlHelper uses too.
 */
public final class d_2 {
    private d_2() {
    }

    public static vJ s(Context context) {
        return new vJ(context.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE));
    }
}
