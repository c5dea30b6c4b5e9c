/*
 * Horizontal seekbar that draws a grey track, a purple filled part up to progress, and a gradient
 * thumb with a shadow. Touches set progress from the x position, in the range 0 to max, and report
 * it to a SeekBarListener. While a finger is down, the paired MyScrollView has touch turned off;
 * it is turned back on when the gesture ends. The dragging flag stops setProgress from moving the
 * bar in the middle of a drag.
 */
package com.fensanor.icontrol.controlos.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.fensanor.icontrol.controlos.R;

import listeners.SeekBarListener;

public class ViewSeekbar extends View {
    public final Paint paint;
    public final float thumbRadius;
    public LinearGradient gradient;
    public int max = 100;
    /**
     * True from the first MOVE until UP or CANCEL; setProgress is ignored while it is set.
     */
    public boolean dragging;
    public int progress = 50;
    public SeekBarListener seekBarListener;
    public MyScrollView scrollView;
    public void setMyScrollView(MyScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public ViewSeekbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(getResources().getDimension(R.dimen.round_seekbar));
        paint.setStrokeCap(Paint.Cap.ROUND);
        thumbRadius = getResources().getDimension(R.dimen.round_thumb_seekbar);

    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = true;
                }
                // Example: width 400 and max 100 with a touch at x 130 give 32.5, which is cut to
                // 32; positions left of or past the view clamp to 0 or max.
                progress = (int) (event.getX() * max / getWidth());

                if (progress < 0)
                    progress = 0;
                else if (progress > max)
                    progress = max;

                invalidate();

                if (seekBarListener != null)
                    seekBarListener.onProgressChanged(progress);

                break;
            // UP, or CANCEL when the gesture is taken away, repeats the MOVE calculation so a tap
            // with no movement still sets progress, and only then reports stop tracking.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if(scrollView != null){
                    scrollView.setTouchEnabled(true);
                }
                if (!dragging) {
                        dragging = true;
                }
                progress = (int) (event.getX() * max / getWidth());

                if (progress < 0)
                    progress = 0;
                else if (progress > max)
                    progress = max;

                invalidate();

                if (seekBarListener != null) {
                    seekBarListener.onProgressChanged(progress);
                    seekBarListener.onStopTracking(this);
                }
                dragging = false;
                break;

            // DOWN only locks the scroll view; progress is first set on MOVE or UP.
            case MotionEvent.ACTION_DOWN:
                if(scrollView != null)
                    scrollView.setTouchEnabled(false);
                break;
        }
        return true;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.clearShadowLayer();
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#6D7F5E86"));
        canvas.drawLine(paint.getStrokeWidth()/2, getHeight() / 2f, getWidth() - paint.getStrokeWidth()/2, getHeight() / 2f, paint);

        paint.setColor(Color.parseColor("#8518C1"));
        // The filled part starts where the track starts and ends at the progress point on a span
        // shortened by the stroke width, so at progress equal to max it ends exactly at the track
        // end; max must be non-zero for this division.
        float w = paint.getStrokeWidth() / 2f + (getWidth() - paint.getStrokeWidth()) * progress / max;
        if (w > getWidth() - paint.getStrokeWidth() / 2 / 2)
            w = getWidth() - paint.getStrokeWidth() / 2 / 2;

        canvas.drawLine(paint.getStrokeWidth()/2, getHeight() / 2f, w, getHeight() / 2f, paint);

        // The thumb gradient spans the height seen at the first draw and is reused after that.
        if(gradient == null)
            gradient = new LinearGradient(0, 0, 0, getHeight(), Color.parseColor("#8D54AC"),Color.parseColor("#8518C1"), Shader.TileMode.CLAMP);

        paint.setShader(gradient);
        paint.setShadowLayer(thumbRadius / 2f, 0, 0, Color.parseColor("#30193162"));
        paint.setStyle(Paint.Style.FILL);

        // The thumb centre is kept at least thumbRadius from each side, so the whole circle stays
        // inside the view even at 0 or max.
        if(w < thumbRadius)
            w = thumbRadius;
        else if(w > getWidth() - thumbRadius)
            w = getWidth() - thumbRadius;

        canvas.drawCircle(w, getHeight() / 2f, thumbRadius, paint);

    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Calls from outside are dropped while the user drags, so an update arriving mid-gesture can't
     * make the thumb jump.
     */
    public void setProgress(int progress) {
        if (!dragging) {
            this.progress = progress;
            invalidate();
        }
    }

    public void setOnSeekBarChange(SeekBarListener seekBarListener) {
        this.seekBarListener = seekBarListener;
    }

}
