/*
 * Carries a target, a kind and a value so they can be delivered later as one Runnable. run casts
 * them and passes the value to the target.
 */
package dispatch;

import java.util.List;

import app.system.AppItem;
import listeners.AppListCallback;

/**
 * Hands a result to its callback on the thread it is posted to; the kind selects the callback.
 */
public final class IndexedRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object value;

    public IndexedRunnable(Object target, int kind, Object value) {
        this.target = target;
        this.kind = kind;
        this.value = value;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void run() {
        // Every kind reaches the default branch. A target or value of another type throws
        // ClassCastException when run executes, not at construction.
        switch (kind) {
            default:
                // Kind 12: the launcher app list built by remoteconfig.DispatchRunnable kind 2.
                ((AppListCallback) target).onAppsLoaded((List<AppItem>) value);
                return;
        }
    }
}
