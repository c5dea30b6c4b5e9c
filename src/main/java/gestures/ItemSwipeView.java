/*
 * Tracks a horizontal drag. On down it resets the position and flags, and on move it records the
 * step since the last raw x. Every event then goes to a GestureDetector whose listener is given
 * this object. On up or cancel, a drag still marked as scrolling is settled through host.
 */
package gestures;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.controlcenter.GestureListener;
import app.controlcenter.MultiCallbacks;

/**
 * Feeds every event to a GestureListener in mode 1 and always returns true, so the view keeps
 * receiving the whole gesture. host.delegate is the view being dragged; host.settle() decides
 * where it goes once the finger lifts.
 */
public final class ItemSwipeView implements View.OnTouchListener {
    public float lastRawX;
    public float lastDeltaX;
    public final MultiCallbacks host;
    public boolean scrolling;
    public float scrollDelta;
    public final GestureDetector gestureDetector;

    public ItemSwipeView(final Context context, final MultiCallbacks host) {
        this.host = host;
        this.gestureDetector = new GestureDetector(context, new GestureListener(this, 1));
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Raw screen coordinates keep the step steady even while the dragged view moves under
            // the finger.
            this.lastRawX = motionEvent.getRawX();
            // This method only ever clears scrolling; it becomes true only through the gesture
            // listener.
            this.scrolling = false;
            this.scrollDelta = 0.0f;
        }
        else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            // Example: raw x 300 at down, then 320 on the first move, gives lastDeltaX 20.
            final float rawX = motionEvent.getRawX();
            // The step since the previous move; the fling handler reads it.
            this.lastDeltaX = rawX - this.lastRawX;
            this.lastRawX = rawX;
        }
        // Runs after the delta update, so the detector's callbacks see this move's step.
        this.gestureDetector.onTouchEvent(motionEvent);
        // A fling clears scrolling and settles; a drag let go or cancelled without one is settled
        // here.
        if ((motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) && this.scrolling) {
            // Cleared before settle, so a later up or cancel cannot settle the same drag twice.
            this.scrolling = false;
            this.host.settle();
        }
        return true;
    }
}
