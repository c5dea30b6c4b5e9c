/*
 * Wraps ColorUtils.blendARGB with the fraction placed between the two colours; each ARGB channel
 * is mixed linearly, so 0.5 gives the midpoint.
 */
package app.animation;

import androidx.core.graphics.ColorUtils;

/**
 * Colour blend used by the tile animations: from {@code from} at 0 to {@code to} at 1.
 */
public final class ColorInterpolator {
    private ColorInterpolator() {
    }

    public static int blend(int from, float fraction, int to) {
        return ColorUtils.blendARGB(from, to, fraction);
    }
}
