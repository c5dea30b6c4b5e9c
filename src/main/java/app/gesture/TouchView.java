/*
 * Holds the listener, mode and gesture fields that DispatchRunnable kind 3 reads and writes. The
 * view defines no touch handling of its own.
 */
package app.gesture;

import android.content.Context;
import android.os.Handler;
import android.view.View;

/**
 * An edge strip whose finger travel DispatchRunnable kind 3 judges: past half of size (a quarter in
 * mode 3) forward or back, else cancelled; 250 ms later its listener gets onTimeout. Nothing in the
 * app creates one (the control-centre handle is gestures.TouchView), so it holds only what that
 * kind reads.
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
    /**
     * The Handler is bound to the constructing thread's looper, which is where the delayed
     * onTimeout is posted.
     */
    public final Handler handler = new Handler();
    public boolean timerStarted;
    public boolean tracking;
    public float offset;
    public float size;

    public TouchView(Context context, Listener listener, int mode) {
        super(context);
        this.listener = listener;
        this.mode = mode;
    }
}
