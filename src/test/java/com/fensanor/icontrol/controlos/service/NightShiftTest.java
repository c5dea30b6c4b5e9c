/*
 * Drives the night-shift tint through the connected service's overlay windows. A swipe down on the
 * gesture view opens the control centre. Two clicks on the brightness panel's right icon should
 * then add the tint view to the windows and remove it again. Finally the test stores a schedule
 * window around the current time in the shared preferences and sends the service a command,
 * expecting the tint to reappear.
 */
package com.fensanor.icontrol.controlos.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import app.connectivity.ControlCenterManager;
import app.control.ControlHelper;

/** The night-shift tint, switched from the brightness panel or scheduled, removed when off. */
@RunWith(RobolectricTestRunner.class)
public class NightShiftTest {
    private ServiceController<ServiceNotification> controller;

    @After
    public void destroy() {
        controller.destroy();
    }

    @Test
    public void tintFollowsTheBrightnessPanelButtonAndTheSchedule() {
        controller = NotificationHost.connect(true);
        ServiceNotification service = controller.get();
        ControlCenterManager manager = service.controlCenterView;
        // The tint starts absent, so the later contains checks show that the click and the
        // schedule add it.
        assertFalse(NotificationHost.windows().contains(manager.nightShiftView));

        // Drags 150 px down from (20, 400); the 400 ms idle lets the panel finish opening before
        // its icon is clicked.
        NotificationHost.swipe(manager.gestureView, 0f, 150f);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        manager.pageManager.binding.brightBig.iconRight.performClick();
        assertTrue(NotificationHost.windows().contains(manager.nightShiftView));
        manager.pageManager.binding.brightBig.iconRight.performClick();
        // The test waits 600 ms after the second click before expecting the tint window to be
        // gone, so its removal may be deferred.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertFalse(NotificationHost.windows().contains(manager.nightShiftView));

        // The night-shift page stores a schedule from an hour ago to an hour ahead and sends 13.
        Calendar from = Calendar.getInstance();
        // A range from one hour back to one hour ahead always contains the current time, whatever
        // hour the test runs.
        from.add(Calendar.HOUR_OF_DAY, -1);
        Calendar to = Calendar.getInstance();
        to.add(Calendar.HOUR_OF_DAY, 1);
        // apply() updates the in-memory preferences at once, so the service reads the new schedule
        // during the command on the next line.
        ControlHelper.getPreferences(service).edit().putBoolean("scheduled", true)
                .putLong("time_from", from.getTimeInMillis()).putLong("time_to", to.getTimeInMillis()).apply();
        NotificationHost.command(service, 13);
        assertTrue(NotificationHost.windows().contains(manager.nightShiftView));
    }
}
