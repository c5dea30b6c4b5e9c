package app.gesture;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import app.invalidation.DispatchRunnable;

/**
 * An edge strip that, when let go, judges the finger's travel along it through DispatchRunnable
 * kind 3: past half of size (a quarter in mode 3) forward or back, else cancelled; 250 ms later its
 * listener gets onTimeout.
 */
public final class TouchView extends View {
    /** What a TouchView reports. */
    public interface Listener {
        void onShortSwipeForward();

        void onShortSwipeBack();

        void onSwipeForward();

        void onSwipeBack();

        void onSwipeCancel();

        void onTimeout();
    }

    public final Listener listener;
    public final int mode;
    public final Handler handler = new Handler();
    public boolean timerStarted;
    public boolean tracking;
    public float offset;
    public float size;
    public float startX;

    public TouchView(Context context, Listener listener, int mode) {
        super(context);
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                timerStarted = false;
                tracking = true;
                startX = event.getRawX();
                size = getWidth();
                offset = 0f;
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = event.getRawX() - startX;
                return true;
            case MotionEvent.ACTION_UP:
                handler.post(new DispatchRunnable(this, 3));
                return true;
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
