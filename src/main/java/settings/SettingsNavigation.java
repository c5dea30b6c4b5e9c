/*
 * A static method with the target passed in; both arguments are ignored, null included.
 */
package settings;

import android.view.View;

/**
 * The target type of PageClickListener kind 24, which no view creates: its button click does
 * nothing here.
 */
public final class SettingsNavigation {
    public static void onButtonClick(SettingsNavigation navigation, View view) {
    }
}
