/*
 * Maps each orientation button to a value on OrientationFragment: modes 0 to 3 set the view
 * orientation, 4 to 7 the notification orientation, and any other mode opens a colour picker. In
 * button order the values run 3, 1, 4, 2, which matches how refreshOrientationViews highlights the
 * first to fourth option.
 */
package app.settings;

import android.view.View;

import app.dialog.ColorPickerDialog;
import listener.SwitchListener;

public final class OrientationClickListener implements View.OnClickListener {
    public final int mode;
    public final OrientationFragment owner;


    public OrientationClickListener(OrientationFragment orientationFragment, int i) {
        this.mode = i;
        this.owner = orientationFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // Tapping the option already chosen is ignored, so no preference write, redraw or
                // broadcast happens.
                if (owner.viewOrientation != 3) {
                    owner.setViewOrientation(3);
                    return;
                }
                return;
            case 1:
                if (owner.viewOrientation != 1) {
                    owner.setViewOrientation(1);
                    return;
                }
                return;
            case 2:
                if (owner.viewOrientation != 4) {
                    owner.setViewOrientation(4);
                    return;
                }
                return;
            case 3:
                if (owner.viewOrientation != 2) {
                    owner.setViewOrientation(2);
                    return;
                }
                return;
            case 4:
                if (owner.notificationOrientation != 3) {
                    owner.setNotificationOrientation(3);
                    return;
                }
                return;
            case 5:
                if (owner.notificationOrientation != 1) {
                    owner.setNotificationOrientation(1);
                    return;
                }
                return;
            case 6:
                if (owner.notificationOrientation != 4) {
                    owner.setNotificationOrientation(4);
                    return;
                }
                return;
            case 7:
                if (owner.notificationOrientation != 2) {
                    owner.setNotificationOrientation(2);
                    return;
                }
                return;
            default:
                // Mode 8, from the preview image, lands here; the picked colour goes to a
                // SwitchListener of kind 10 that holds this fragment.
                OrientationFragment orientationFragment = owner;
                orientationFragment.getClass();
                new ColorPickerDialog(view.getContext(), new SwitchListener(orientationFragment, 10)).show();
                return;
        }
    }
}
