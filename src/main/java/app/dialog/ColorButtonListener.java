/*
 * Click handler for the colour picker's buttons. Action 0 only cancels the dialog. Any other
 * action joins the picked colour with the picked alpha, stores the result, refreshes the host
 * fragment and then cancels.
 */
package app.dialog;

import android.graphics.Color;
import android.view.View;

import app.control.ControlHelper;
import app.settings.OrientationFragment;

public final class ColorButtonListener implements View.OnClickListener {
    public final ColorPickerDialog dialog;
    public final int action;

    @Override
    public final void onClick(View view) {
        switch ((int)action) {
            case 0:
                dialog.cancel();
                return;
            default:
                ColorPickerDialog d = dialog;
                // The dialog keeps opaque RGB and alpha in separate fields and only joins them
                // here, so the saved int is full ARGB.
                int finalColor = Color.argb(d.alpha, Color.red(d.color), Color.green(d.color), Color.blue(d.color));
                // host.target must be an OrientationFragment, or this cast throws
                // ClassCastException.
                OrientationFragment fragment = (OrientationFragment)d.host.target;
                ControlHelper.getPreferences(fragment.getContext()).edit().putInt("color_notification", finalColor).apply();
                fragment.previewImage.setImageDrawable(ControlHelper.createOvalDrawable(finalColor));
                fragment.broadcastDataId(10);
                d.cancel();
                return;
        }
    }

    public ColorButtonListener(ColorPickerDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }
}
