/*
 * Checks that ServiceNotification acts on the same command codes whether they arrive as the
 * data_id_notification extra of a start command or as a local broadcast whose action is
 * data_id_notification. Command 11, sent with ena_control_center off, must take both the
 * control-center gesture handle and the notification panel out of the windows. Command 10, sent
 * after turning it back on with orientation_view 2, must build a new handle and place it on the
 * right edge. The controller is kept in a field so @After can destroy the service.
 */
package com.fensanor.icontrol.controlos.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import app.connectivity.ControlCenterManager;
import app.control.ControlHelper;

/** Commands reach the service as start commands and as the settings pages' local broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCommandTest {
    /**
     * Set by the test and destroyed after it, so the connected service never outlives its test.
     */
    private ServiceController<ServiceNotification> controller;

    @After
    public void destroy() {
        controller.destroy();
    }

    @Test
    public void startCommandsAndLocalBroadcastsBothRun() {
        controller = NotificationHost.connect(true);
        ServiceNotification service = controller.get();
        ControlCenterManager manager = service.controlCenterView;
        // The preference is written before the command because the service reads it while handling
        // command 11.
        ControlHelper.getPreferences(service).edit().putBoolean("ena_control_center", false).apply();
        // startCommand(0, 1) delivers the intent with flags 0 and start id 1.
        controller.withIntent(new Intent(service, ServiceNotification.class).putExtra("data_id_notification", 11)).startCommand(0, 1);
        assertFalse(NotificationHost.windows().contains(manager.gestureView));
        assertFalse(NotificationHost.windows().contains(service.notificationView.view));

        // The orientation page stores the right edge and broadcasts 10: the handle comes back there.
        ControlHelper.getPreferences(service).edit().putBoolean("ena_control_center", true).putInt("orientation_view", 2).apply();
        // The old handle is kept to prove that command 10 builds a new view rather than
        // reattaching this one.
        View before = manager.gestureView;
        // The action and the extra key are the same string; the code travels in the extra.
        LocalBroadcastManager.getInstance(service).sendBroadcast(new Intent("data_id_notification").putExtra("data_id_notification", 10));
        // Local broadcasts are delivered on the main looper, so it must be idled before the
        // receiver's effects can be seen.
        ShadowLooper.idleMainLooper();
        assertNotSame(before, manager.gestureView);
        assertTrue(NotificationHost.windows().contains(manager.gestureView));
        // orientation_view 2 gives END | CENTER_VERTICAL; SystemEventsTest shows that 1 gives
        // START.
        assertEquals(Gravity.END | Gravity.CENTER_VERTICAL, manager.controlParams.gravity);
    }
}
