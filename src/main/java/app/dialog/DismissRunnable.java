/*
 * Deferred follow-up to closing a WeatherDialog, posted by DismissClickListener. Action 0 asks the
 * dialog's activity to request a location, and any other action finishes that activity. Both paths
 * reach the activity through the dialog's callback field.
 */
package app.dialog;

import com.fensanor.icontrol.controlos.ui.ActivityWeather;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs the step that follows closing a WeatherDialog.
 */
public final class DismissRunnable implements Runnable {
    public final WeatherDialog dialog;
    public final int action;

    @Override
    public final void run() {
        switch ((int)this.action) {
            case 0: {
                WeatherDialog dialogArg = this.dialog;
                Intrinsics.checkNotNullParameter((Object)dialogArg, (String)"this$0");
                // callback and its activity must still be non-null when this runs, 150 ms after
                // the click.
                ActivityWeather activity = dialogArg.callback.activity;
                activity.requestLocation();
                break;
            }
            default: {
                WeatherDialog dialogArg = this.dialog;
                Intrinsics.checkNotNullParameter((Object)dialogArg, (String)"this$0");
                dialogArg.callback.activity.finish();
            }
        }
    }

    public DismissRunnable(WeatherDialog weatherDialog, int n) {
        this.action = n;
        this.dialog = weatherDialog;
    }
}
