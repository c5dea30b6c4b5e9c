/*
 * Handles clicks on a LayoutBrightBig, with the mode fixed at construction choosing one of three
 * actions. Mode 0 shows the layout's content. Mode 1 clears the scheduled preference, flips
 * night_shift, refreshes the night shift label and, when the page chain is present, updates the
 * navigator. Any other mode toggles the system setting screen_brightness_mode between 0 and 1 and
 * refreshes the mode label.
 */
package app.controlcenter;

import android.provider.Settings;
import android.view.View;

import com.fensanor.icontrol.controlos.controlcenter.custom.LayoutBrightBig;

import app.connectivity.ConnectivityToggle;
import app.control.ControlHelper;
import app.control.action.ItemActionHandler;
import callbacks.ActionHandler;
import callback.PageResult;
import kotlin.jvm.internal.Intrinsics;

public final class BrightnessClickListener implements View.OnClickListener {
    public final int mode;
    public final LayoutBrightBig brightLayout;

    public BrightnessClickListener(LayoutBrightBig brightLayout, int mode) {
        this.mode = mode;
        this.brightLayout = brightLayout;
    }

    @Override
    public final void onClick(View view) {
        final LayoutBrightBig layout = this.brightLayout;
        switch (this.mode) {
            case 0:
                final int default_VALUE = LayoutBrightBig.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(layout, "this$0");
                layout.showContent();
                return;
            case 1:
                final int default_VALUE2 = LayoutBrightBig.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(layout, "this$0");
                // Every click in this mode stores scheduled as false before toggling, whatever the
                // current night_shift value is.
                ControlHelper.getPreferences(layout.getContext()).edit().putBoolean("scheduled", false).apply();
                // A missing night_shift key reads as false, so the first click stores true.
                final boolean b = !ControlHelper.getPreferences(layout.getContext()).getBoolean("night_shift", false);
                ControlHelper.getPreferences(layout.getContext()).edit().putBoolean("night_shift", b).apply();
                layout.updateNightShiftLabel();
                // The update is skipped when pageResult or its action handler is null. The casts
                // expect an ItemActionHandler and a ConnectivityToggle and throw
                // ClassCastException otherwise.
                final PageResult pageResult = layout.pageResult;
                if (pageResult != null) {
                    final ActionHandler actionHandler = ((ItemActionHandler)pageResult).pageManager.actionHandler;
                    if (actionHandler != null) {
                        ((ConnectivityToggle)actionHandler).navigator.update();
                    }
                }
                return;
            default:
                final int default_VALUE3 = LayoutBrightBig.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(layout, "this$0");
                // An unreadable mode is handled like automatic mode, so it switches to manual
                int brightnessMode = 1;
                try {
                    brightnessMode = Settings.System.getInt(layout.getContext().getContentResolver(), "screen_brightness_mode");
                }
                catch (Exception ex) {}
                // Example: a stored 0 writes 1, while a stored 1 or a failed read writes 0. The
                // label is refreshed after each write.
                if (brightnessMode == 0) {
                    Settings.System.putInt(layout.getContext().getContentResolver(), "screen_brightness_mode", 1);
                    layout.updateModeLabel();
                    return;
                }
                Settings.System.putInt(layout.getContext().getContentResolver(), "screen_brightness_mode", 0);
                layout.updateModeLabel();
        }
    }
}
