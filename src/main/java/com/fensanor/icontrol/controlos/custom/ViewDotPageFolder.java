package com.fensanor.icontrol.controlos.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of page dots. The selected page is drawn opaque and the others at alpha 90.
 */
public final class ViewDotPageFolder extends View {
    public final float dotSize;
    public final float dotSpacing;
    public int pageCount;
    public final Paint dotPaint;
    public final float dotStart;
    public int selectedPage;

    /**
     * Constructs a ViewDotPageFolder view with the specified context and attributes.
     * @param context The context of the view (e.g., Activity or Application context).
     * @param attrs The attributes associated with the view, typically from an XML layout.
     */
    public ViewDotPageFolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        Paint paint = new Paint(1);
        paint.setColor(Color.WHITE);
        this.dotPaint = paint;

        // Sizes come from the screen width, not the view width. On a 1080 px screen the dot is
        // 17.28, the start is 32.4 and the spacing is 15.12.
        var screenWidth = (float) getResources().getDisplayMetrics().widthPixels;
        this.dotSize = (1.6f * screenWidth) / 100;
        this.dotStart = (3 * screenWidth) / 100;
        this.dotSpacing = (1.4f * screenWidth) / 100;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int i = 0;
        while (true) {
            int count = this.pageCount;
            if (i >= count) {
                return;
            }
            // Dot i starts at dotStart + i·(spacing + size). With pageCount ≤ 0 nothing is drawn.
            float cx = this.dotStart + ((this.dotSpacing + this.dotSize) * i);
            int color = this.selectedPage == i ? 255 : 90;
            Paint paint = this.dotPaint;
            paint.setAlpha(color);
            canvas.drawCircle(cx + (this.dotSize / 2), getHeight() / 2.0f, this.dotSize / 2, paint);
            i++;
        }
    }

}
