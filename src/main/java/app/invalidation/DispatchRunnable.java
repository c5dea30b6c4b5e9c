/*
 * Groups several deferred UI actions into one Runnable: kind picks the branch in run(), and target
 * is cast to the type that branch needs. Kinds 2 and 3 run a two-step timer on a gesture object.
 * The first run sets timerStarted, posts this same runnable again after 250 ms, and reports a
 * result from the tracked offset. The second run then takes the already-started branch, unless
 * other code clears timerStarted first. Kind 14 slides a thumbnail panel out and then hands
 * control to a SwitchTask. Any other kind does nothing.
 */
package app.invalidation;







import app.control.ControlHelper;
import app.gesture.SwipeTracker;
import app.gesture.TouchView;
import app.util.SwitchTask;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;



import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;




import capture.ThumbnailView;










/** Runs one of several deferred actions, chosen by {@code kind}. */
public final class DispatchRunnable implements Runnable {
    /**
     * Fixed at construction, so each time this instance is posted again it takes the same branch.
     */
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                SwipeTracker tracker = (SwipeTracker) target;
                // timerStarted is set before the repost, so the delayed run goes to the other
                // branch and does not post again.
                if (!tracker.timerStarted) {
                    tracker.timerStarted = true;
                    tracker.handler.postDelayed(this, 250L);
                    if (tracker.tracking) {
                        float offset = tracker.offset;
                        if (offset > tracker.size / 2) {
                            tracker.listener.onSwipe();
                            return;
                        } else if (offset < -tracker.size / 2) {
                            tracker.listener.onSwipe();
                            return;
                        } else {
                            tracker.listener.onSwipe();
                            return;
                        }
                    }
                    return;
                }
                // Second run: it only reads the listener's class, which does nothing if the
                // listener is set and throws if it is null.
                tracker.listener.getClass();
                return;
            case 3:
                TouchView touchView = (TouchView) target;
                if (!touchView.timerStarted) {
                    touchView.timerStarted = true;
                    touchView.handler.postDelayed(this, 250L);
                    if (touchView.tracking) {
                        float distance = touchView.offset;
                        // Mode 3 uses a quarter of size as its threshold, and other modes use
                        // half. For example, with size 400, mode 3 and offset 150, 150 > 100 calls
                        // onShortSwipeForward. An offset of 50 passes neither test and reaches
                        // onSwipeCancel.
                        if (touchView.mode == 3) {
                            if (distance > touchView.size / 4.0f) {
                                touchView.listener.onShortSwipeForward();
                                return;
                            } else if (touchView.offset < (-touchView.size) / 4.0f) {
                                touchView.listener.onShortSwipeBack();
                                return;
                            }
                        } else if (distance > touchView.size / 2.0f) {
                            touchView.listener.onSwipeForward();
                            return;
                        } else if (touchView.offset < (-touchView.size) / 2.0f) {
                            touchView.listener.onSwipeBack();
                            return;
                        }
                        touchView.listener.onSwipeCancel();
                        return;
                    }
                    return;
                }
                // Reached on the delayed second run, 250 ms after the swipe result.
                touchView.listener.onTimeout();
                return;
            case 14:
                ThumbnailView settingsView = (ThumbnailView) target;
                // Over 350 ms the panel fades to zero alpha and moves left by 28 percent of the
                // screen width: a width of 1080 gives a shift of about 302. After that,
                // SwitchTask(this, 24) runs at the end.
                settingsView.panel.animate().alpha(0.0f).translationX(-((ControlHelper.getScreenWidth(settingsView.getContext()) * 28) / 100)).setDuration(350L).withEndAction(new SwitchTask(this, 24)).start();
                return;
        }
    }
}
