/*
 * Replaces Paint.getTextBounds wherever this shadow is installed, building the box from the text
 * size and the width ShadowPaint already measures.
 */
package com.fensanor.icontrol.controlos;

import android.graphics.Paint;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPaint;

/**
 * The host's part: Robolectric's legacy graphics measure text (ShadowPaint.measureText) but give
 * every text empty bounds, so text bounds here are the measured width by the text size.
 */
@Implements(Paint.class)
public class ShadowTextPaint extends ShadowPaint {
    @Implementation
    protected void getTextBounds(String text, int start, int end, Rect bounds) {
        // Bounds are relative to the baseline, so the top is negative: a size of 40 and a measured
        // width of 103.6 give (0, -40, 104, 0).
        bounds.set(0, -Math.round(getTextSize()), Math.round(measureText(text, start, end)), 0);
    }
}
