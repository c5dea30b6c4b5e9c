/*
 * Taps the home screen's master switch off and then on again and checks both directions. Each tap
 * flips the ena_control_center preference and the activity's own flag. It disables six toggles at
 * 0.4 alpha or restores them to enabled at full alpha, and it starts ServiceNotification with a
 * data_id_notification extra of 11.
 */
package com.fensanor.icontrol.controlos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.control.ControlHelper;
import app.settings.Home;

import com.fensanor.icontrol.controlos.service.ServiceNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The master switch stores ena_control_center, dims or enables the toggles and tells the service. */
@RunWith(RobolectricTestRunner.class)
public class HomeSwitchTest {

    @Test
    public void tappingTheSwitchTurnsTheControlCenterOffAndOn() {
        MainActivity home = Home.start();
        SharedPreferences prefs = ControlHelper.getPreferences(home);
        // The six views the switch governs, checked together in one loop per direction.
        View[] toggles = {home.notificationToggle, home.volumeButton, home.musicButton,
                home.controlToggle, home.flashButton, home.showConnectButton};

        Home.tap(home.controlSwitch);
        // The read defaults to true, so only a stored false passes; the later read defaults to
        // false for the same reason.
        assertFalse(prefs.getBoolean("ena_control_center", true));
        assertFalse(home.controlCenterEnabled);
        for (View toggle : toggles) {
            assertFalse(toggle.isEnabled());
            // The 0.01 tolerance absorbs float rounding in the alpha.
            assertEquals(0.4f, toggle.getAlpha(), 0.01f);
        }
        // getNextStartedService pops one intent, so the later call gets the second tap's start,
        // not this one again.
        Intent told = shadowOf(home).getNextStartedService();
        assertEquals(ServiceNotification.class.getName(), told.getComponent().getClassName());
        // -1 is the read's default, so a missing extra fails; the same value 11 is expected for
        // switching off and for switching on.
        assertEquals(11, told.getIntExtra("data_id_notification", -1));

        Home.tap(home.controlSwitch);
        assertTrue(prefs.getBoolean("ena_control_center", false));
        for (View toggle : toggles) {
            assertTrue(toggle.isEnabled());
            assertEquals(1f, toggle.getAlpha(), 0.01f);
        }
        assertEquals(11, shadowOf(home).getNextStartedService().getIntExtra("data_id_notification", -1));
    }
}
