/*
 * Feeds one ServiceNotification, built through NotificationHost with its overlays attached, a
 * series of system events, and after each one checks the overlay the service must repaint.
 * Airplane mode recolours a connectivity row, a system settings change moves the music slider,
 * screen off closes the pages and the panel, a configuration change moves the handle, and a time
 * tick inside the night-shift window adds the tint overlay. All steps share one service and run in
 * this order, so each starts from the state the earlier ones left, such as the pages the first
 * swipe opened.
 */
package com.fensanor.icontrol.controlos.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.Gravity;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import app.connectivity.NotificationPanel;
import app.connectivity.ControlCenterManager;
import app.control.ControlHelper;

/** Screen, configuration and connectivity events reach the overlays. */
@RunWith(RobolectricTestRunner.class)
public class SystemEventsTest {
    private ServiceController<ServiceNotification> controller;

    @After
    public void destroy() {
        controller.destroy();
    }

    @Test
    public void systemEventsUpdateTheOverlays() {
        controller = NotificationHost.connect(true);
        ServiceNotification service = controller.get();
        ControlCenterManager manager = service.controlCenterView;
        NotificationPanel panel = service.notificationView;
        // A 150 px downward swipe on the handle opens the control-center pages, which the
        // screen-off step later expects to see removed.
        NotificationHost.swipe(manager.gestureView, 0f, 150f);
        // 400 ms lets the opening animation and its posted work finish.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);

        // Airplane mode recolours the big connectivity view's first row.
        Settings.System.putInt(service.getContentResolver(), "airplane_mode_on", 1);
        service.sendBroadcast(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED));
        ShadowLooper.idleMainLooper();
        // With airplane mode on, the first row's colour must be exactly #FF9500.
        assertEquals(Color.parseColor("#FF9500"), (int) manager.pageManager.binding.showConnectBig.connectView.rowColors.get(0));

        // A volume change in the system settings moves the big volume panel's music slider.
        AudioManager audio = service.getSystemService(AudioManager.class);
        // Setting the music stream to its maximum means the slider must read 100, the top of its
        // scale.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        // The service hears volume changes through the system settings uri, so the change is
        // announced on Settings.System.CONTENT_URI here.
        service.getApplicationContext().getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        // 600 ms covers any delay between the change notice and the slider update.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(100, manager.pageManager.binding.volumeBig.vMusic.getProgress());

        // Screen off hides the pages and the panel.
        NotificationHost.touch(panel.handle);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        service.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        // Screen off must remove the pages window and leave the panel's opened flag false.
        assertFalse(NotificationHost.windows().contains(manager.pageManager));
        assertFalse(panel.opened);

        // A configuration change reloads the handle where the settings now put it.
        ControlHelper.getPreferences(service).edit().putInt("orientation_view", 1).apply();
        service.sendBroadcast(new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
        ShadowLooper.idleMainLooper();
        assertEquals(Gravity.START | Gravity.CENTER_VERTICAL, manager.controlParams.gravity);

        // A time tick inside the night-shift schedule brings the tint up.
        Calendar from = Calendar.getInstance();
        // The window runs from one minute ago to one hour ahead, so the current time is inside it
        // whatever time the test runs.
        from.add(Calendar.MINUTE, -1);
        Calendar to = Calendar.getInstance();
        to.add(Calendar.HOUR_OF_DAY, 1);
        // scheduled true turns on the schedule; time_from and time_to are stored as epoch
        // milliseconds.
        ControlHelper.getPreferences(service).edit().putBoolean("scheduled", true)
                .putLong("time_from", from.getTimeInMillis()).putLong("time_to", to.getTimeInMillis()).apply();
        // The time tick is the event that makes the service check the schedule; without it the
        // tint would not be evaluated here.
        service.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        ShadowLooper.idleMainLooper();
        assertTrue(NotificationHost.windows().contains(manager.nightShiftView));
    }
}
