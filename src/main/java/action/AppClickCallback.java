/*
 * Hands an app chosen in a picker back to its owner. onAppFound casts target to the picker, takes
 * the mode it is editing, fills it from the AppItem's fields and passes it to the picker's result
 * listener, if one is set.
 */
package action;

import com.fensanor.icontrol.controlos.controlcenter.custom.ViewPickApps;
import com.fensanor.icontrol.controlos.controlcenter.item.ItemMode;

import app.system.AppItem;
import callback.AppItemSink;

/**
 * Receives the app tapped in a picker; the kind selects the picker.
 */
public final class AppClickCallback implements AppItemSink {
    public final Object target;
    public final int kind;

    public AppClickCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAppFound(AppItem item) {
        // There is only a default branch, so every kind takes this path and target must always be
        // a ViewPickApps.
        switch (kind) {
            default: {
                // Kind 27: the app picker fills its mode with the app's package, activity and
                // label, closes, and hands the mode on to be placed.
                ViewPickApps picker = (ViewPickApps) target;
                ItemMode mode = picker.getItemMode();
                // This runs before the null check, so the picker goes back to its content even
                // when there is no mode to fill.
                picker.showContent();
                if (mode == null) {
                    return;
                }
                mode.setPkg(item.title);
                mode.setClassName(item.summary);
                mode.setName(item.detail);
                // With no listener set, the mode is still filled but nothing receives it.
                if (picker.itemPickerResult != null) {
                    picker.itemPickerResult.onItemPicked(mode);
                }
                return;
            }
        }
    }
}
