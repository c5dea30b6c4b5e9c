/*
 * Sizes a frame's height as a fraction of its measured content. setExpanded either jumps to 0 or
 * 1, or runs a 300 ms ValueAnimator from the current fraction. Each step stores the fraction
 * through setExpansion, which requests a new layout, and onMeasure scales the measured height by
 * it. expansion starts at 0, so a new layout measures zero high until it is expanded.
 */
package com.fensanor.icontrol.controlos.utils.expan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame whose height runs between 0 (collapsed) and its content's height (expanded). state is 0
 * collapsed, 1 collapsing, 2 expanding, 3 expanded.
 */
public class ExpandableLayout extends FrameLayout {
    public int state;
    public float expansion;
    public ValueAnimator animator;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setExpanded(final boolean expand, boolean animate) {
        // Cancelling calls the old animator's end listener at once. Its state write happens before
        // the new one below and is overwritten. The new animator starts from the current
        // expansion, so a reversal continues from where the old one stopped.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (!animate) {
            state = expand ? 3 : 0;
            setExpansion(expand ? 1f : 0f);
            return;
        }
        state = expand ? 2 : 1;
        animator = ValueAnimator.ofFloat(expansion, expand ? 1f : 0f);
        animator.setDuration(300L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setExpansion((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                state = expand ? 3 : 0;
            }
        });
        animator.start();
    }

    public final void setExpansion(float expansion) {
        this.expansion = expansion;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are measured at full size first and only the reported height is scaled.
        // Example: content of 200 px at expansion 0.5 reports 100 px.
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * expansion));
    }
}
