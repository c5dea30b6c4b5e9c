/*
 * Runs a picker task on a ViewPickApps, with the mode fixed at construction choosing what the task
 * does. In mode 0, if the picker's item list is empty, it sets the picker's loading flag, shows
 * its progress bar and starts a DispatchRunnable on a new single-thread executor. That loader gets
 * the picker's context, a Handler bound to the main looper, and a MultiTypeHolder wrapping the
 * picker. Every other mode only checks that the picker is not null.
 */
package app.controlcenter;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.fensanor.icontrol.controlos.controlcenter.custom.ViewPickApps;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.remoteconfig.DispatchRunnable;
import app.support.MultiTypeHolder;
import ui.binding.PickAppsBinding;
import kotlin.jvm.internal.Intrinsics;

public final class AppPickRunnable implements Runnable {
    public final int mode;
    public final ViewPickApps apps;

    public AppPickRunnable(ViewPickApps pickApps, final int mode) {
        this.mode = mode;
        this.apps = pickApps;
    }

    @Override
    public final void run() {
        final ViewPickApps pickApps = this.apps;
        // A null picker makes the Kotlin null check throw NullPointerException in every mode,
        // before any work is done.
        switch (this.mode) {
            default: {
                final int default_STATE = ViewPickApps.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(pickApps, "this$0");
                break;
            }
            case 0: {
                final int default_STATE2 = ViewPickApps.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(pickApps, "this$0");
                // Loads the apps off the main thread while the list is still empty
                if (pickApps.items.isEmpty()) {
                    // The flag and the progress bar are set on the calling thread before the
                    // worker starts. Nothing in this class clears either of them again.
                    pickApps.loading = true;
                    ((PickAppsBinding)pickApps.getBinding()).progressBar.setVisibility(View.VISIBLE);
                    final Context context = pickApps.getContext();
                    final MultiTypeHolder callback = new MultiTypeHolder(pickApps, 3);
                    final DispatchRunnable loader = new DispatchRunnable(context, new Handler(context.getMainLooper()), callback, 2);
                    // Each run that finds the list empty builds its own executor and loader.
                    // Nothing here reads the loading flag first.
                    final ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(loader);
                    // The worker ends once the load is done.
                    executor.shutdown();
                    break;
                }
                break;
            }
        }
    }
}
