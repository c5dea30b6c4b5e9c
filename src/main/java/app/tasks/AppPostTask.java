/*
 * Turns a found launcher activity into an AppItem and hands it to an AppItemSink, on whatever
 * thread the task is posted to. The only branch is the default, so every kind takes the
 * LauncherActivityInfo path. The info must be a LauncherActivityInfo, or the cast throws.
 */
package app.tasks;

import android.content.pm.LauncherActivityInfo;

import app.system.AppItem;
import callback.AppItemSink;

/**
 * Posted to the main thread once a launcher activity is found; the kind selects what it builds.
 */
public final class AppPostTask implements Runnable {
    public final AppItemSink sink;
    public final String packageName;
    public final String activityName;
    public final Object info;
    public final int kind;

    public AppPostTask(AppItemSink sink, String packageName, String activityName, Object info, int kind) {
        this.sink = sink;
        this.packageName = packageName;
        this.activityName = activityName;
        this.info = info;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            default: {
                // Kind 1: the label and icon are read here, on the handler's thread.
                LauncherActivityInfo activityInfo = (LauncherActivityInfo) info;
                // getIcon(0) asks for the default density, and the label CharSequence is turned
                // into a String for AppItem.
                sink.onAppFound(new AppItem(packageName, activityName, activityInfo.getLabel().toString(), activityInfo.getIcon(0)));
                return;
            }
        }
    }
}
