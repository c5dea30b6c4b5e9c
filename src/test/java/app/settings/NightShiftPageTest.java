/*
 * Robolectric test of the night shift settings page. It taps the immediate and scheduled switches,
 * checks the stored flags and the enabled states, picks a start time in the TimePickerDialog, and
 * checks the broadcast ids. Collection starts after the page opens, so only the three changes that
 * follow are counted.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.control.ControlHelper;

import com.fensanor.icontrol.controlos.MainActivity;
import com.fensanor.icontrol.controlos.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Night shift now or by schedule, never both; the schedule's times; each change is 13. */
@RunWith(RobolectricTestRunner.class)
public class NightShiftPageTest {

    @Test
    public void switchesExcludeEachOtherAndTheStartTimeIsPicked() {
        MainActivity home = Home.start();
        NightShiftFragment page = Home.open(home, R.id.tvPermission);
        SharedPreferences prefs = ControlHelper.getPreferences(home);
        List<Integer> ids = Home.broadcasts(home);
        // The start-time field stays disabled until scheduling is on.
        assertFalse(page.timeFromView.isEnabled());

        Home.tap(page.nightShiftSwitch);
        assertTrue(prefs.getBoolean("night_shift", false));
        Home.tap(page.scheduleSwitch);
        assertTrue(prefs.getBoolean("scheduled", false));
        // Turning scheduling on clears night_shift. The read defaults to true, so a missing write
        // fails.
        assertFalse(prefs.getBoolean("night_shift", true));
        assertFalse(page.nightShiftSwitch.enabled);
        assertTrue(page.timeFromView.isEnabled());

        Home.tap(page.timeFromView);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(6, 45);
        Home.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        Calendar from = Calendar.getInstance();
        // time_from holds epoch milliseconds; only the hour and minute are compared, so the date
        // part does not matter.
        from.setTimeInMillis(prefs.getLong("time_from", -1));
        assertEquals(6, from.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, from.get(Calendar.MINUTE));
        // One broadcast per change: two switch taps and the picked time.
        assertEquals(Arrays.asList(13, 13, 13), ids);
    }
}
