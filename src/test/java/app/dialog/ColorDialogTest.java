/*
 * Robolectric tests of the colour picker opened from the orientation settings page. A swatch
 * touch, an alpha touch and OK must write color_notification, while Cancel must leave it
 * unchanged. touch dispatches a single event at a view-local point stamped with the current
 * uptime. openFromOrientationPage taps style_image and takes the most recently shown dialog.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.control.ControlHelper;
import app.settings.Home;
import app.settings.OrientationFragment;

import com.fensanor.icontrol.controlos.MainActivity;
import com.fensanor.icontrol.controlos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The handle colour is picked from the swatches and the alpha slider; OK stores it. */
@RunWith(RobolectricTestRunner.class)
public class ColorDialogTest {

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    static ColorPickerDialog openFromOrientationPage(MainActivity home) {
        OrientationFragment page = Home.open(home, R.id.tvAbout);
        Home.tap(page.getView().findViewById(R.id.style_image));
        return (ColorPickerDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void swatchAndAlphaAreStoredOnOk() {
        MainActivity home = Home.start();
        ColorPickerDialog dialog = openFromOrientationPage(home);
        View swatches = dialog.findViewById(R.id.color_picker_view);
        // The swatch grid is treated as 12 columns of square cells, so cell is one column's width.
        float cell = swatches.getWidth() / 12f;
        // Second row, fourth swatch: the 16th colour.
        touch(swatches, MotionEvent.ACTION_DOWN, cell * 3.5f, cell * 1.5f);
        View alpha = dialog.findViewById(R.id.seekbar_alpha);
        // Touching the slider's right end sets alpha to its maximum, which is why the expected
        // value is forced opaque.
        touch(alpha, MotionEvent.ACTION_DOWN, alpha.getWidth(), alpha.getHeight() / 2f);
        Home.tap(dialog.findViewById(R.id.ok));

        // Index 15 of the colors array is the swatch at row 1, column 3: 1 × 12 + 3 = 15.
        String expected = home.getResources().getStringArray(R.array.colors)[15];
        int stored = ControlHelper.getPreferences(home).getInt("color_notification", 0);
        assertEquals(Color.parseColor(expected) | 0xFF000000, stored);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelKeepsTheStoredColour() {
        MainActivity home = Home.start();
        // A distinctive stored value shows that Cancel writes nothing, even after a swatch was
        // touched.
        ControlHelper.getPreferences(home).edit().putInt("color_notification", 0x80112233).apply();
        ColorPickerDialog dialog = openFromOrientationPage(home);
        // The touch at (1, 1) falls in the first swatch, so the dialog's selection changed before
        // Cancel.
        touch(dialog.findViewById(R.id.color_picker_view), MotionEvent.ACTION_DOWN, 1, 1);
        Home.tap(dialog.findViewById(R.id.cancel));
        assertEquals(0x80112233, ControlHelper.getPreferences(home).getInt("color_notification", 0));
        assertFalse(dialog.isShowing());
    }
}
