/*
 * Sets a carrier name, an LTE signal and a sticky battery broadcast, and only then opens the
 * pages. The status bar must show what it read on opening, then follow a later battery broadcast.
 * The order matters: everything it reads at start must exist before open.
 */
package com.fensanor.icontrol.controlos.controlcenter.custom;

import static com.fensanor.icontrol.controlos.controlcenter.custom.ControlCenterHost.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.fensanor.icontrol.controlos.R;

import com.fensanor.icontrol.controlos.controlcenter.newview.PageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.SignalStrengthBuilder;

import java.util.Collections;

/** The status line shows the carrier and the battery, and follows the battery broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class StatusLineTest {
    /**
     * Scale is fixed at 100, so the level passed is the percentage.
     */
    private static Intent battery(int level, int status, int plugged) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
    }

    @Test
    public void carrierAndBatteryAreShownAndKeptUpToDate() {
        Context app = RuntimeEnvironment.getApplication();
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setNetworkOperatorName("Carrier");
        // One LTE cell at RSRP -90 gives the framework a signal level to map to an icon.
        shadowOf(telephony).setSignalStrength(SignalStrengthBuilder.newBuilder().setCellSignalStrengths(
                Collections.singletonList(CellSignalStrengthLteBuilder.newBuilder().setRsrp(-90).build())).build());
        // Sticky and sent before open, so the status bar gets this state when it registers, with
        // no later broadcast.
        app.sendStickyBroadcast(battery(64, BatteryManager.BATTERY_STATUS_DISCHARGING, 0));
        PageManager pages = open();
        ViewStatusBar status = pages.binding.statusBar;
        assertEquals("Carrier", status.bottomText);
        // With only a carrier name set, the top line stays null and the carrier is on the bottom
        // line.
        assertNull(status.topText);
        // The expected icon is taken from the framework's own level, 0 to 4, rather than fixed
        // here, so the test does not depend on how -90 is graded.
        int level = telephony.getSignalStrength().getLevel();
        int[] icons = {R.drawable.ic_signal_0, R.drawable.ic_signal_1, R.drawable.ic_signal_2, R.drawable.ic_signal_3, R.drawable.ic_signal_4};
        assertEquals(icons[level], shadowOf(status.bottomIcon).getCreatedFromResId());
        assertEquals(64, status.batteryState.p);
        assertFalse(status.batteryState.o);
        assertFalse(status.plugged);

        // Not sticky: it reaches the receiver registered on opening only once the main looper
        // idles below.
        app.sendBroadcast(battery(65, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(65, status.batteryState.p);
        assertTrue(status.batteryState.o);
        assertTrue(status.plugged);
    }
}
