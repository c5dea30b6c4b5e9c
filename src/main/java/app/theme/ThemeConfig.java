/*
 * Reads a fixed set of theme values from a Context once, at construction, into final fields. It
 * gets one boolean from d_2.P with false as the fallback argument. It gets three ints from
 * ModeConverter.resolveAttribute, each passed 0 as the last argument, and it reads the screen
 * density from the display metrics.
 */
package app.theme;

import android.content.Context;

import com.bumptech.glide.d_2;

import app.color.ModeConverter;

public final class ThemeConfig {
    /**
     * Math.round of 5.1000000000000005 returns the long 5, so the cast gives 5.
     */
    public final static int ROUNDED_FIVE = (int) Math.round(5.1000000000000005);

    public final float displayDensity;

    public final boolean enabledFlag;

    public final int spacingMedium;

    public final int spacingSmall;

    public final int spacingLarge;

    public ThemeConfig(Context context) {
        boolean enabledFlag = d_2.P(context, 2130969000, false);
        int spacingSmall = ModeConverter.resolveAttribute(context, 2130968999, 0);
        int spacingMedium = ModeConverter.resolveAttribute(context, 2130968998, 0);
        int spacingLarge = ModeConverter.resolveAttribute(context, 2130968870, 0);
        // Density is the display-metrics scale factor. A caller would multiply a dp size by it to
        // get pixels.
        float displayDensity = context.getResources().getDisplayMetrics().density;

        this.enabledFlag = enabledFlag;
        this.spacingSmall = spacingSmall;
        this.spacingMedium = spacingMedium;
        this.spacingLarge = spacingLarge;
        this.displayDensity = displayDensity;
    }
}
