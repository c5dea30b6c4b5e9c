/*
 * Static helper that builds a typeface of the given family at weight 400, not italic. The private
 * constructor prevents instances.
 */
package compat;

import android.graphics.Typeface;

/**
 * An API 28 call (LoadingDialog): the family at normal weight (400), not italic,
 * as the older-API branch beside it picks the normal style.
 */
public final class TypefaceHelper {
    private TypefaceHelper() {
    }

    public static Typeface getTypeface(Typeface family) {
        return Typeface.create(family, 400, false);
    }
}
