/*
 * Records a vertical drag in public fields and, on release, hands the verdict to DispatchRunnable
 * kind 2, posted on the view's own Handler. Down resets the state and reads the strip's height,
 * and move updates offset. Cancel only stops tracking, and every one of these four actions is
 * consumed.
 */
package app.gesture;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import app.connectivity.SwipeController;
import app.invalidation.DispatchRunnable;

/**
 * A pull strip: a touch that is let go reports onSwipe to its listener through DispatchRunnable
 * kind 2. offset is the finger's travel down the strip, size its height.
 */
public final class SwipeTracker extends View {
    public final SwipeController listener;
    /**
     * The Handler binds to the constructing thread's looper, so the view must be built on a looper
     * thread.
     */
    public final Handler handler = new Handler();
    public boolean timerStarted;
    public boolean tracking;
    public float offset;
    public float size;
    public float startY;

    public SwipeTracker(Context context, SwipeController listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new touch clears the previous gesture's state, so no leftover offset or
                // timer flag carries over.
                timerStarted = false;
                tracking = true;
                // Raw Y is relative to the screen, so offset stays correct even if the view itself
                // moves during the drag.
                startY = event.getRawY();
                // The height is read on every touch, so a strip that has been resized uses its
                // current size.
                size = getHeight();
                offset = 0f;
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = event.getRawY() - startY;
                return true;
            case MotionEvent.ACTION_UP:
                // Posting runs the dispatch after this event has returned, and tracking is not
                // cleared here.
                handler.post(new DispatchRunnable(this, 2));
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled touch posts no dispatch, so the listener is not told.
                tracking = false;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
