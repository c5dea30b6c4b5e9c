/*
 * Holds the paints, path and color values used for shadows, setting their initial colors and
 * styles once in the constructor.
 */
package shadow;

import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowPainter {
    public final Paint ambientPaint = new Paint();
    public int ambientAlpha;
    public final Paint blurPaint;
    public final Paint clearPaint;
    public final Path path;
    public int penumbraAlpha;
    public final Paint spotPaint;
    public int umbraAlpha;

    /**
     * Each color array is left zero-filled and has one entry per stop in the array above it: three
     * for ambient and four for spot.
     */
    public static final float[] ambientStops = new float[]{0f,0.5f,1f};
    public static final int[] ambientColors = new int[3];

    public static final float[] spotStops = new float[]{0f,0f,0.5f,1f};
    public static final int[] spotColors = new int[4];

    public ShadowPainter() {
        this.path = new Path();
        this.clearPaint = new Paint();
        this.ambientAlpha = H.a_2.e(-16777216, 68);
        this.penumbraAlpha = H.a_2.e(-16777216, 20);
        this.umbraAlpha = H.a_2.e(-16777216, 0);
        this.ambientPaint.setColor(this.ambientAlpha);
        this.clearPaint.setColor(0);
        // Flag 4 is Paint.DITHER_FLAG; spotPaint is copied from blurPaint afterwards, so it also
        // gets the fill style and this flag.
        this.blurPaint = new Paint(4);
        this.blurPaint.setStyle(Paint.Style.FILL);
        this.spotPaint = new Paint(this.blurPaint);
    }
}
