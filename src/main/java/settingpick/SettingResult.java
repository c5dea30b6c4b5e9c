/*
 * Only wraps the picker's view; the class adds no behaviour of its own.
 */
package settingpick;

import android.view.View;

/**
 * Where a tapped settings row reports: the settings picker that lists it.
 */
public final class SettingResult {
    public final View view;

    public SettingResult(View view) {
        this.view = view;
    }
}
