package app.invalidation;

import B2.B_2;

import W0.p_2;

import app.controlcenter.j_2;

import app.control.ControlHelper;
import app.gesture.SwipeTracker;
import app.gesture.TouchView;
import app.settings.SettingsView;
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

import com.google.android.material.textfield.TextInputLayout;

import app.invalidation.e_2;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;

import app.widget2.t0_2;

import app.ops.m_2;
import app.ops.u_2;

import r0.k_2;

import s0.c_2;

/** Runs one of several deferred actions, chosen by {@code kind}. */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); 0 to 14 have their own cases and any other value takes the
     * default branch.
     */
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Collects column 0 of every flagged row as an Integer. The cursor is closed even if reading
     * throws, and f.D() runs only when at least one id was found.
     */
    public HashSet collectInvalidatedTableIds() {
        HashSet invalidatedTableIds = new HashSet();
        Cursor query = ((c_2) target).c.g(new B_2("SELECT * FROM room_table_modification_log WHERE invalidated = 1;", 8));
        try {
            while (query.moveToNext()) {
                invalidatedTableIds.add(Integer.valueOf(query.getInt(0)));
            }
        } finally {
            query.close();
        }
        if (!invalidatedTableIds.isEmpty()) {
            ((c_2) target).f.D();
        }
        return invalidatedTableIds;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                e_2 drawable = (e_2) target;
                drawable.a(true);
                drawable.invalidateSelf();
                return;
            case 1:
                View view = ((TextInputLayout) target).q.u;
                view.performClick();
                view.jumpDrawablesToCurrentState();
                return;
            case 2:
                SwipeTracker tracker = (SwipeTracker) target;
                if (!tracker.timerStarted) {
                    tracker.timerStarted = true;
                    // Reposts this same runnable, so its second run sees timerStarted already set
                    // and skips this block.
                    tracker.handler.postDelayed(this, 250L);
                    if (tracker.tracking) {
                        float offset = tracker.offset;
                        // The threshold is half of size on either side, but all three outcomes
                        // call the same callback.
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
                tracker.listener.getClass();
                return;
            case 3:
                TouchView touchView = (TouchView) target;
                if (!touchView.timerStarted) {
                    touchView.timerStarted = true;
                    touchView.handler.postDelayed(this, 250L);
                    if (touchView.tracking) {
                        float distance = touchView.offset;
                        // Mode 3 uses a quarter of size as the threshold and other modes use half.
                        // For example, size 400 gives 100 in mode 3 and 200 otherwise.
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
                // Reached on the reposted run 250 ms later, after timerStarted was set.
                touchView.listener.onTimeout();
                return;
            case 4:
                t0_2 listView = (t0_2) target;
                listView.z = null;
                listView.drawableStateChanged();
                return;
            case 5:
                SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) target;
                // The keyboard is requested once per setting of t, which is then cleared.
                if (searchAutoComplete.t) {
                    ((InputMethodManager) searchAutoComplete.getContext().getSystemService("input_method")).showSoftInput(searchAutoComplete, 0);
                    searchAutoComplete.t = false;
                    return;
                }
                return;
            case 6:
                ((Toolbar) target).v();
                return;
            case 7:
                ((m_2) target).e();
                return;
            case 8:
                j_2 callbacks = (j_2) target;
                n2.c_2 client = ((m_2) callbacks.p).p;
                client.e(client.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            case 9:
                ((u_2) target).v.d(new m2.b_2(4));
                return;
            case 10:
                throw null;
            case 11:
                k_2 scroller = (k_2) target;
                int state = scroller.A;
                ValueAnimator valueAnimator = scroller.z;
                // State 1 cancels the running animator and then falls through. State 2 continues
                // without cancelling, and any other state leaves the animator untouched.
                if (state == 1) {
                    valueAnimator.cancel();
                } else if (state != 2) {
                    return;
                }
                // Set before start() so the state already reads 3 while the fade runs.
                scroller.A = 3;
                // Animates from the current value down to 0. The cast requires the animator to be
                // float-valued.
                valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                valueAnimator.setDuration(500L);
                valueAnimator.start();
                return;
            case 12:
                ((StaggeredGridLayoutManager) target).F0();
                return;
            case 13:
                Lock readLock = ((c_2) target).c.h.readLock();
                Set set = null;
                try {
                    readLock.lock();
                    // The short-circuit means d is not cleared when a() is false. compareAndSet
                    // lets only one run consume a pending true, and nothing is read while a
                    // transaction is open.
                    if (((c_2) target).a() && ((c_2) target).d.compareAndSet(true, false) && !((SQLiteDatabase) ((c_2) target).c.c.u().p).inTransaction()) {
                        if (((c_2) target).c.f) {
                            // Read the invalidated tables inside a transaction that is always closed.
                            x0.b_2 database = ((c_2) target).c.c.u();
                            database.a();
                            try {
                                set = collectInvalidatedTableIds();
                                database.C();
                            } finally {
                                database.y();
                            }
                        } else {
                            set = collectInvalidatedTableIds();
                        }
                    }
                } catch (IllegalStateException | SQLiteException e) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
                } finally {
                    readLock.unlock();
                }
                // Observers are visited only when at least one table id was returned.
                if (set != null && !set.isEmpty()) {
                    synchronized (((c_2) target).h) {
                        Iterator it = ((c_2) target).h.iterator();
                        if (it.hasNext()) {
                            ((s0.b_2) ((Map.Entry) it.next()).getValue()).getClass();
                            throw null;
                        }
                    }
                }
                return;
            case 14:
                SettingsView settingsView = (SettingsView) target;
                // Slides the panel left by 28 percent of the screen width while fading it out. A
                // width of 1080 gives roughly -302.
                settingsView.panel.animate().alpha(0.0f).translationX(-((ControlHelper.getScreenWidth(settingsView.getContext()) * 28) / 100)).setDuration(350L).withEndAction(new SwitchTask(this, 24)).start();
                return;
            default:
                y2.e_2 appSetIdStore = (y2.e_2) target;
                long lastUsedTime = y2.e_2.w((Context) appSetIdStore.p).getLong("app_set_id_last_used_time", -1L);
                // The stored ID expires 390 days after it was last used.
                long expiryTime = -1;
                // -1 means no last-used time is stored, so the ID never expires.
                if (lastUsedTime != -1) {
                    // 390 days times 86,400,000 ms per day gives 33,696,000,000.
                    expiryTime = lastUsedTime + 33696000000L;
                }
                if (expiryTime != -1 && System.currentTimeMillis() > expiryTime) {
                    Context context = (Context) appSetIdStore.p;
                    if (!y2.e_2.w(context).edit().remove("app_set_id").commit()) {
                        Log.e("AppSet", "Failed to clear app set ID generated for App ".concat(String.valueOf(context.getPackageName())));
                    }
                    // Runs even if the first removal failed. Each failure is only logged.
                    if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                        Log.e("AppSet", "Failed to clear app set ID last used time for App ".concat(String.valueOf(context.getPackageName())));
                        return;
                    }
                    return;
                }
                return;
        }
    }

    public DispatchRunnable(o2.k_2 owner, p_2 task) {
        this.kind = 10;
        this.target = task;
    }
}
