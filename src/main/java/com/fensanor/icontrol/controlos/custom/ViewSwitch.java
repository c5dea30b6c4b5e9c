/*
 * Toggle switch drawn from a single value, progress, between 0 (off) and 1 (on). That value
 * cross-fades a grey track into a purple gradient track and slides the white knob from start to
 * end. setEnable snaps straight to a state, while taps go through the click listener and the
 * repeating animator.
 */
package com.fensanor.icontrol.controlos.custom;

import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.fensanor.icontrol.controlos.R;

import app.listener.SwitchChangeListener;
import app.control.action.ViewAnimationUpdater;
import app.controlcenter.pages.PageClickListener;

public class ViewSwitch extends View {
    public final Paint paint;
    public final int knobColor = Color.WHITE;
    public final int trackColor = Color.parseColor("#CBCAD1");
    public float progress = 0;
    public final float trackHeight;
    public boolean enabled;
    public boolean animating;
    public final ValueAnimator animator;
    public LinearGradient trackGradient;
    public SwitchChangeListener listener;

    public ViewSwitch(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackHeight = getResources().getDimension(R.dimen.stroke_switch);
        // Repeats every 500 ms with no end until it is stopped; each update goes to
        // ViewAnimationUpdater.
        animator = ValueAnimator.ofFloat(1);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(500);
        animator.addUpdateListener(new ViewAnimationUpdater(this, 7));

        // A tap flips the switch; the animator moves the knob and tells the listener on arrival.
        setOnClickListener(new PageClickListener(this, 22));
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (trackGradient == null)
            trackGradient = new LinearGradient(0, 0, 0, getHeight(), new int[]{Color.parseColor("#8518C1"), Color.parseColor("#7315A6")}, null, Shader.TileMode.CLAMP);
        paint.setColor(trackColor);
        // The grey track fades out as progress rises while the gradient track fades in; at
        // progress 0.5 both are drawn at alpha 127.
        paint.setAlpha((int) (255 - 255 * progress));
        paint.setShader(null);
        canvas.drawRoundRect(0, (getHeight() - trackHeight) / 2, getWidth(), (getHeight() + trackHeight) / 2, trackHeight / 2, trackHeight / 2, paint);
        paint.setShader(trackGradient);
        paint.setAlpha((int) (255 * progress));
        canvas.drawRoundRect(0, (getHeight() - trackHeight) / 2, getWidth(), (getHeight() + trackHeight) / 2, trackHeight / 2, trackHeight / 2, paint);
        paint.setShader(null);
        // setColor also resets the alpha set above to full, so the knob is always opaque.
        paint.setColor(knobColor);
        // The knob centre runs from trackHeight/2 to width - trackHeight/2. Example: width 100,
        // trackHeight 40 and progress 0.5 put it at 50, with a radius of 16.
        canvas.drawCircle(trackHeight / 2 + (getWidth() - trackHeight) * progress, getHeight() / 2f, trackHeight * 80 / 200, paint);
    }

    public final void blink() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofObject(this, "alpha", new FloatEvaluator(), 1, 0);
        objectAnimator.setDuration(150);
        // Three reversed repeats give four 150 ms passes (1 to 0 to 1 to 0 to 1), so the view ends
        // fully visible after 600 ms.
        objectAnimator.setRepeatCount(3);
        objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        objectAnimator.start();
        Toast.makeText(getContext(), R.string.device_is_offline, Toast.LENGTH_SHORT).show();
    }

    public void setEnable(boolean isEnabled) {
        enabled = isEnabled;
        // Clearing animating and setting progress directly makes the knob jump to the end with no
        // animation.
        animating = false;

        progress = isEnabled ? 1 : 0;

        invalidate();
    }

    public void setOnSwitchListener(SwitchChangeListener listener) {
        this.listener = listener;
    }

}
