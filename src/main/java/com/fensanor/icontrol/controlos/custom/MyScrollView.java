/*
 * ScrollView whose interception of touch events can be turned off, so while disabled it does not
 * take over gestures that its children receive.
 */
package com.fensanor.icontrol.controlos.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView
extends ScrollView {
    /**
     * Starts true, so the view behaves as a normal ScrollView until setTouchEnabled(false).
     */
    public boolean touchEnabled;

    public MyScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.touchEnabled = true;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (!this.touchEnabled) {
            return false;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }
}
