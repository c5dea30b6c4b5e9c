/*
 * Alpha slider: a checkerboard strip with a gradient from transparent to the current colour laid
 * over it, plus a white round thumb. pos runs from 0 to 100 and is set by touches or by setPos.
 * Touches report changes to a SeekBarListener, and setColor rebuilds the gradient for a new
 * colour.
 */
package com.fensanor.icontrol.controlos.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.fensanor.icontrol.controlos.R;

import listeners.SeekBarListener;

import support.Interpolator;

    public class ViewSeekbarAlpha extends View {
        public final Paint paint;
        public Path clipPath;
        public int pos;
        public int color;
        public final float tileSize;
        public final float thumbRadius;
        public LinearGradient gradient;

        public SeekBarListener listener;

        public ViewSeekbarAlpha(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            tileSize = getResources().getDimension(R.dimen.space);
            thumbRadius = getResources().getDimension(R.dimen.thumb_seekbar_alpha);
            color = Color.GREEN;
        }

        public void setOnSeekBarChange(SeekBarListener listener){
            this.listener = listener;
        }


        @Override
        public final void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (clipPath == null) {
                clipPath = new Path();
                // The clip is a strip two tiles high, centred vertically, with fully rounded ends;
                // it is built once, from the size at the first draw.
                clipPath.addRoundRect(0, getHeight() / 2f - tileSize, getWidth(), getHeight() / 2f + tileSize, tileSize, tileSize, Path.Direction.CW);
            }

            if (gradient == null)
                gradient = new LinearGradient(0, 0, getWidth(), 0, new int[]{Color.TRANSPARENT, color}, null, Shader.TileMode.CLAMP);

            canvas.save();
            canvas.clipPath(clipPath);
            boolean isBg = true;
            float i = 0;
            // Each column draws two tiles in swapped colours and the order flips every column,
            // which gives a checkerboard; the loop runs while i <= width so the last partial
            // column is covered too.
            do {
                paint.setColor(isBg ? Color.parseColor("#E1E1E1") : Color.WHITE);
                canvas.drawRect(i, getHeight() / 2f - tileSize, i + tileSize, getHeight() / 2f, paint);
                paint.setColor(!isBg ? Color.parseColor("#E1E1E1") : Color.WHITE);
                canvas.drawRect(i, getHeight() / 2f, i + tileSize, getHeight() / 2f + tileSize, paint);
                i += tileSize;
                isBg = !isBg;
            } while (i <= getWidth());

            paint.setShader(gradient);
            // drawPaint fills the whole clip with the gradient, so the colour fades in from left
            // to right over the checks.
            canvas.drawPaint(paint);
            canvas.restore();

            // The shader has to be cleared here, or the thumb would be painted with the gradient.
            paint.setShader(null);
            paint.setColor(Color.WHITE);
            float x = Interpolator.interpolate(getWidth() - thumbRadius * 2f, pos, 100, thumbRadius);
            canvas.drawCircle(x, getHeight() / 2f, thumbRadius, paint);
        }

        @Override
        public final boolean onTouchEvent(MotionEvent event) {
            // The thumb centre travels over width - 2 * thumbRadius. Example: width 300 and radius
            // 15 give a 270 px span, so a touch at x 150 becomes 135, which is pos 50.
            float x = event.getX() - thumbRadius;
            if (x < 0)
                x = 0;
            else if (x > getWidth() - thumbRadius * 2)
                x = getWidth() - thumbRadius * 2;

            pos = (int) (100 * x / (getWidth() - thumbRadius * 2f));
            invalidate();

            if(listener!=null){
                // DOWN and MOVE report the new pos, and UP only reports stop tracking. CANCEL
                // moves the thumb without telling the listener.
                if(event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE)
                    listener.onProgressChanged(pos);
                else if(event.getAction() == MotionEvent.ACTION_UP){
                    listener.onStopTracking(this);
                }
            }

            return true;
        }

    public void setColor(int color) {
        this.color = color;
        // Clearing the cached gradient makes the next draw rebuild it with the new colour.
        gradient = null;
        invalidate();
    }

        public void setPos(int pos){
            this.pos = pos;
            invalidate();
        }
}
