/*
 * Handles a click that carries one fixed timeout per view, where 0 is reserved to mean closing the
 * picker.
 */
package app.controlcenter;

import android.view.View;

import com.fensanor.icontrol.controlos.controlcenter.custom.ViewPickTimeScreen;

/**
 * A tap in the screen-timeout picker: an option writes its timeout in milliseconds; the background
 * (timeout 0) closes the picker.
 */
public final class TimeoutClickListener implements View.OnClickListener {
    public final ViewPickTimeScreen picker;
    public final long timeout;

    public TimeoutClickListener(ViewPickTimeScreen picker, long timeout) {
        this.picker = picker;
        this.timeout = timeout;
    }

    @Override
    public final void onClick(View view) {
        // Because 0 means close, a timeout of 0 can never be chosen. Any non-zero value, for
        // example 30000, goes to setScreenTimeout, and this handler does not close the picker.
        if (this.timeout == 0) {
            this.picker.showContent();
            return;
        }
        this.picker.setScreenTimeout(this.timeout);
    }
}
