/*
 * Turns this view's own touch stream into gesture input: onTouch keeps the last raw screen
 * position and, on each move, the step from the one before, then feeds the event to a
 * GestureDetector whose GestureListener gets this view and reads those fields. The fields change
 * before the detector runs, so its callbacks see the current step.
 */
package gestures;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.connectivity.SwipeController;
import app.controlcenter.GestureListener;

/**
 * A handle that reports swipes, scrolls, taps and long presses to its controller through a
 * GestureListener of the given mode (2 or more). direction is 1 until a scroll picks an axis, then
 * 2 horizontal or 3 vertical.
 */
public final class TouchView extends View implements View.OnTouchListener {
    public final SwipeController controller;
    public final GestureDetector gestureDetector;
    public int direction = 1;
    public boolean scrolling;
    public float lastDeltaX;
    public float lastDeltaY;
    public float scrollDelta;
    public float lastRawX;
    public float lastRawY;

    public TouchView(Context context, SwipeController controller, int mode) {
        super(context);
        this.controller = controller;
        this.gestureDetector = new GestureDetector(context, new GestureListener(this, mode));
        setOnTouchListener(this);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Raw coordinates are screen-based, so the step holds even if the view moves under the
            // finger: DOWN at x 100 then MOVE at 112 gives lastDeltaX 12.
            lastDeltaX = event.getRawX() - lastRawX;
            lastDeltaY = event.getRawY() - lastRawY;
        }
        lastRawX = event.getRawX();
        lastRawY = event.getRawY();
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
