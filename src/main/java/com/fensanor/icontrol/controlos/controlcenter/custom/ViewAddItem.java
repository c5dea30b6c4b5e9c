/*
 * Draws one centered line of white bold text. The text is a fixed prefix followed by a string
 * resource, and its size scales with the screen.
 */
package com.fensanor.icontrol.controlos.controlcenter.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import app.control.ControlHelper;

public final class ViewAddItem extends View {

  public final Paint paint;

  public final String label;

  public ViewAddItem(Context context, AttributeSet attrs) {
    super(context, attrs);

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(Color.WHITE);
    paint.setTextAlign(Paint.Align.CENTER);
    // The text size is 3.6 % of the smaller screen side, so a 1080 px side gives 38.88 px.
    paint.setTextSize(ControlHelper.getSmallerScreenSide(context) * 3.6f / 100);
    paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/SF-Pro-Display-Bold.otf"));
    this.paint = paint;

    label = "\udbc0\udc4d  " + context.getString(2131886120);
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float x = getWidth() / 2f;
    float y = getHeight() / 2f;
    // drawText treats y as the baseline, so the text sits just above the vertical center, centered
    // across the width.
    canvas.drawText(label, x, y, paint);
  }
}
