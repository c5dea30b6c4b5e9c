/*
 * Draws a palette of colours from a string-array resource as a grid of square cells, twelve per
 * row, clipped to a rounded rectangle, and outlines the cell at index. A touch turns its position
 * into a cell index. When that index changes, the view redraws. If a result listener is set, it
 * also writes the chosen colour into the ColorPickerDialog held as that listener's target, and
 * updates the dialog's alpha seekbar and preview image.
 */
package com.fensanor.icontrol.controlos.custom;


import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.fensanor.icontrol.controlos.R;

import listeners.ColorResultListener;

import app.dialog.ColorPickerDialog;
import listener.SwitchListener;

public class ViewColorPicker extends View {
    public final Paint paint;
    public Path clipPath;
    /**
     * Selected cell, counted row by row from zero; -1 means no cell is outlined.
     */
    public int index = -1;

    public final String[] colors;

    public ColorResultListener resultListener;
    public ViewColorPicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1.2f * getResources().getDimension(R.dimen.stroke));
        colors = getResources().getStringArray(R.array.colors);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(clipPath == null){
            clipPath = new Path();
            // Corner radius scales with width, so a 284.95 px wide view gets 6.65 px corners; the
            // path is built once, from the size at the first draw.
            float r = 6.65f * getWidth() / 284.95f;
            clipPath.addRoundRect(0,0,getWidth(),getHeight(),r,r, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(clipPath);
        paint.setStyle(Paint.Style.FILL);
        float size = getWidth() / 12f;

        // Cell i sits in column i % 12 and row i / 12, so index 13 is column 1 of the second row.
        for(int i=0;i<colors.length;i++){
            int c = i % 12;
            int r = i /12;
            paint.setColor(Color.parseColor(colors[i]));
            canvas.drawRect(c*size, r*size,(c+1)*size,(r+1)*size,paint);
        }

        if(index >= 0 && index < colors.length) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(index > 2 ? Color.WHITE : Color.GRAY);
            int c = index % 12;
            int r = index / 12;
            float rr = 6.65f * size / 100;
            // Insets the outline by a bit more than half the stroke, so the stroke, which is
            // centred on the rectangle edge, stays inside the cell.
            float sw = paint.getStrokeWidth()/1.8f;
            canvas.drawRoundRect(c * size + sw, r * size + sw, (c + 1) * size- sw, (r + 1) * size -sw,rr,rr, paint);
        }

        canvas.restore();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        float x = event.getX();
        float y = event.getY();
        if (x < 0 || x > getWidth() || y < 0 || y > getHeight())
            return true;

        float size = getWidth() / 12f;
        // Example: a width of 240 gives 20 px cells, so a touch at (45, 30) lands in column 2, row
        // 1, which is index 14.
        int newIndex = (int) (x / size) + ((int) (y / size) * 12);
        if(index != newIndex && newIndex >= 0 && newIndex < colors.length) {
            index = newIndex;
            invalidate();
            if(resultListener != null) {
                int c = Color.parseColor(colors[newIndex]);
                ColorPickerDialog picker = (ColorPickerDialog) ((SwitchListener) resultListener).target;
                picker.color = c;
                picker.alphaSeekbar.setColor(c);
                // Preview of the picked color with the current alpha
                ImageView preview = picker.previewImage;
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.RECTANGLE);
                drawable.setSize(150, 150);
                // The preview keeps the alpha already stored in the dialog and changes only the
                // colour.
                drawable.setColor(picker.color);
                drawable.setAlpha(picker.alpha);
                preview.setImageDrawable(drawable);
            }

        }
        return true;
    }

    public void setColorResult(ColorResultListener listener){
        resultListener = listener;
    }
}
