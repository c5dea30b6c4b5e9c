/*
 * Draws one round-capped white bar, width_36 wide and centred horizontally, at 2.5 stroke widths
 * above the bottom edge.
 */
package com.fensanor.icontrol.controlos.controlcenter.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fensanor.icontrol.controlos.controlcenter.R;

public class ViewOpen extends View {

    public final Paint paint;

    public ViewOpen(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(Color.WHITE);
        this.paint.setStrokeWidth(this.getResources().getDimension(R.dimen.horizontal_padding_20));
        this.paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both dimensions are read from resources on every draw.
        float KEY_WIDTH = this.getResources().getDimension(R.dimen.width_36);

        // Example: a 20 px stroke in a 100 px tall view puts the bar at y = 50.
        float Y_OFFSET = getHeight() - this.paint.getStrokeWidth() * 2.5F;

        float X1 = (getWidth() - KEY_WIDTH) / 2;
        float X2 = (getWidth() + KEY_WIDTH) / 2;

        // open line
        canvas.drawLine(X1, Y_OFFSET, X2, Y_OFFSET, this.paint);
    }
}
