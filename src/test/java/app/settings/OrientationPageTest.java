/*
 * Robolectric test of the orientation settings page. It taps position buttons, then drags the
 * width slider, and checks the stored values and the broadcast ids. touch sends its event at the
 * view's mid-height, so only x varies.
 */
package app.settings;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.control.ControlHelper;

import com.fensanor.icontrol.controlos.MainActivity;
import com.fensanor.icontrol.controlos.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Where the panels open and the handle's size, each told to the service as 10. */
@RunWith(RobolectricTestRunner.class)
public class OrientationPageTest {

    static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0));
    }

    @Test
    public void positionsAndSlidersAreStored() {
        MainActivity home = Home.start();
        // The receiver is registered before the page opens, so the id from opening (18) is
        // recorded first.
        List<Integer> ids = Home.broadcasts(home);
        OrientationFragment page = Home.open(home, R.id.tvAbout);
        SharedPreferences prefs = ControlHelper.getPreferences(home);
        View view = page.getView();

        Home.tap(view.findViewById(R.id.second_view_button));
        Home.tap(view.findViewById(R.id.third_notification_button));
        assertEquals(1, prefs.getInt("orientation_view", 0));
        assertEquals(4, prefs.getInt("orientation_notification", 0));

        View slider = view.findViewById(R.id.horizontal_view);
        touch(slider, MotionEvent.ACTION_DOWN, 0);
        // Releasing at half the width puts the slider at 50.
        touch(slider, MotionEvent.ACTION_UP, slider.getWidth() / 2f);
        int side = ControlHelper.getSmallerScreenSide(home);
        // Every step is integer division. For example, side 1080 gives 1080 / 25 = 43 and 1080 ×
        // 45 / 100 = 486, then 50 × 486 / 100 = 243, for a total of 286.
        assertEquals(side / 25 + 50 * (side * 45 / 100) / 100, prefs.getInt("width_notification", 0));
        // idle lets any delayed broadcast from the slider arrive before the list is checked.
        Home.idle();
        assertEquals(Arrays.asList(18, 10, 10, 10), ids);
    }
}
