/*
 * Checks the home screen's two toggles and the master switch's hold over them. A tap on
 * musicButton writes ena_notification false, repaints notificationToggle with the off drawable and
 * starts the service with extra 21. flashButton does the same for ena_control, controlToggle and
 * extra 20. Once the master switch is off, taps on the toggles change no preference and start no
 * service.
 */
package com.fensanor.icontrol.controlos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.View;

import app.control.ControlHelper;
import app.settings.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The two toggles flip their window's flag, repaint and tell the service; not while switched off. */
@RunWith(RobolectricTestRunner.class)
public class HomeTogglesTest {

    @Test
    public void togglesFlipTheirWindowsOnlyWhileTheControlCenterIsOn() {
        MainActivity home = Home.start();
        SharedPreferences prefs = ControlHelper.getPreferences(home);
        // The starting background shows the notification toggle on by default.
        assertEquals(R.drawable.bg_toggle_on, background(home.notificationToggle));

        Home.tap(home.musicButton);
        assertFalse(prefs.getBoolean("ena_notification", true));
        assertEquals(R.drawable.bg_toggle_off, background(home.notificationToggle));
        assertEquals(21, shadowOf(home).getNextStartedService().getIntExtra("data_id_notification", -1));

        Home.tap(home.flashButton);
        assertFalse(prefs.getBoolean("ena_control", true));
        assertEquals(R.drawable.bg_toggle_off, background(home.controlToggle));
        assertEquals(20, shadowOf(home).getNextStartedService().getIntExtra("data_id_notification", -1));

        Home.tap(home.controlSwitch);
        // The switch's own tap starts the service, so the queue is cleared to leave only what the
        // toggle taps might start.
        shadowOf(home).clearStartedServices();
        Home.tap(home.notificationToggle);
        Home.tap(home.controlToggle);
        // Still false from the earlier taps; a tap honoured while switched off would have flipped
        // them back to true.
        assertFalse(prefs.getBoolean("ena_notification", true));
        assertFalse(prefs.getBoolean("ena_control", true));
        assertNull(shadowOf(home).getNextStartedService());
    }

    /**
     * The shadow reports the resource id the background drawable was created from, so the test
     * compares drawables by resource rather than by image.
     */
    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }
}
