/*
 * Tracks vertical finger motion on a panel and passes every touch event to a GestureDetector built
 * around a mode-0 GestureListener, which reads this object's scrolling, lastDeltaY, scrollDelta
 * and host. A down event cancels any pending hide and resets the scroll state. An up event posts
 * the hide after 100 ms, and a cancel closes the panel.
 */
package app.controlcenter;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.connectivity.NotificationPanel;
import tasks.DelayedRunnable;

public final class SwipeTouchListener implements View.OnTouchListener {
    public float lastRawY;
    public float lastDeltaY;
    public final MultiCallbacks host;
    public boolean scrolling;
    public float scrollDelta;
    /**
     * The no-argument Handler binds to the looper of the thread that builds this listener, so it
     * must be built on a thread that has one, such as the main thread.
     */
    public final android.os.Handler handler;
    public final GestureDetector gestureDetector;
    public final DelayedRunnable hideRunnable;
    public final int screenWidth;

    public SwipeTouchListener(final Context context, final MultiCallbacks host) {
        this.hideRunnable = new DelayedRunnable(this, 23);
        this.gestureDetector = new GestureDetector(context, new GestureListener(this, 0));
        this.host = host;
        this.handler = new Handler();
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        // The action codes are MotionEvent's down (0), up (1), move (2) and cancel (3).
        if (motionEvent.getAction() == 0) {
            this.handler.removeCallbacks(this.hideRunnable);
            this.lastRawY = motionEvent.getRawY();
            this.scrolling = false;
            this.scrollDelta = 0.0f;
        }
        else if (motionEvent.getAction() == 1) {
            this.host.getClass();
            final android.os.Handler handler = this.handler;
            handler.postDelayed(this.hideRunnable, 100L);
        }
        else if (motionEvent.getAction() == 2) {
            final float rawY = motionEvent.getRawY();
            final float lastRawY = this.lastRawY;
            this.lastRawY = motionEvent.getRawY();
            // lastDeltaY is only the step since the previous move event. Example: rawY 400 and
            // then 390 gives -10, which onFling reads as moving up.
            this.lastDeltaY = rawY - lastRawY;
        }
        else if (motionEvent.getAction() == 3) {
            ((NotificationPanel)this.host.delegate).panelController.close();
        }
        // The detector sees each event after this bookkeeping, so the gesture callbacks read
        // updated values. Returning true claims the whole gesture for this view.
        this.gestureDetector.onTouchEvent(motionEvent);
        return true;
    }
}
