/*
 * Sends a tap on one of six theme options to ThemeFragment: modes 0 to 2 apply theme 1 and every
 * other mode applies theme 2, so three option views pick each theme.
 */
package app.settings;

import android.view.View;

public final class ThemeClickListener implements View.OnClickListener {
    public final int mode;
    public final ThemeFragment owner;

    public ThemeClickListener(ThemeFragment themeFragment, int i) {
        this.mode = i;
        this.owner = themeFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                owner.applyThemeOne();
                return;
            case 1:
                owner.applyThemeOne();
                return;
            case 2:
                owner.applyThemeOne();
                return;
            case 3:
                owner.applyThemeTwo();
                return;
            case 4:
                owner.applyThemeTwo();
                return;
            default:
                owner.applyThemeTwo();
                return;
        }
    }
}
