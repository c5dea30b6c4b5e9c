/*
 * Click handler for the WeatherDialog's two tappable texts. It cancels the dialog and then posts a
 * DismissRunnable with the same action number to the main thread 150 ms later. The follow-up step
 * therefore runs after the dialog has closed, not inside the click.
 */
package app.dialog;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements View.OnClickListener {
    public final WeatherDialog dialog;
    public final int action;

    @Override
    public final void onClick(View view) {
        switch ((int)this.action) {
            case 0: {
                WeatherDialog dialogArg = this.dialog;
                // Throws NullPointerException if the listener was built with a null dialog.
                Intrinsics.checkNotNullParameter(dialogArg, "this$0");
                dialogArg.cancel();
                new Handler(Looper.getMainLooper()).postDelayed((Runnable)new DismissRunnable(dialogArg, 0), 150L);
                break;
            }
            default: {
                WeatherDialog dialogArg = this.dialog;
                Intrinsics.checkNotNullParameter(dialogArg, "this$0");
                dialogArg.cancel();
                new Handler(Looper.getMainLooper()).postDelayed((Runnable)new DismissRunnable(dialogArg, 1), 150L);
            }
        }
    }

    public DismissClickListener(WeatherDialog weatherDialog, int n) {
        this.action = n;
        this.dialog = weatherDialog;
    }
}
