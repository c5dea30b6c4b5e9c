package com.fensanor.icontrol.controlos.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import app.control.ControlHelper;

/**
 * Draws one white line of centred text, sized at 5% of the smaller screen side.
 */
public final class ViewShowIcon extends View {

    public String text;

    public int textHeight;
    public final Paint paint;
    public final Rect textBounds;

    /**
     * Constructs a ViewShowIcon view with the specified context and attributes.
     * @param context The context of the view (e.g., Activity or Application context).
     * @param attrs The attributes associated with the view, typically from an XML layout file.
     */
    public ViewShowIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        Paint paint = new Paint(1);
        paint.setColor(-1);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/SF-Pro-Display-Regular.otf"));
        paint.setTextSize(ControlHelper.getSmallerScreenSide(context) * 5.0f / 100);
        this.paint = paint;
        this.textBounds = new Rect();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String str = this.text;
        if (str == null) {
            return;
        }
        // Baseline (height + textHeight)/2 centres the measured glyph bounds vertically; nothing
        // is drawn until setText.
        canvas.drawText(str, getWidth() / 2.0f, (getHeight() + this.textHeight) / 2.0f, this.paint);
    }

    /**
     * text must not be null, because its length is read for measuring.
     */
    public final void setText(String text) {
        this.text = text;
        Paint paint = this.paint;
        paint.getTextBounds(text, 0, text.length(), this.textBounds);
        this.textHeight = this.textBounds.height();
        invalidate();
    }

}
