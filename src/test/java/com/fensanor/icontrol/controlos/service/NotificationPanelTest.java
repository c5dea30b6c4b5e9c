/*
 * Walks the notification panel through its lifecycle on a connected service. At connect the
 * panel's window is added at its closed height. A tap on the handle must open it to full height,
 * and an upward fling on the close bar must shut it again. A local broadcast then re-themes the
 * adapter from the preferences, and a start command with the panel disabled must remove its
 * window.
 */
package com.fensanor.icontrol.controlos.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fensanor.icontrol.controlos.R;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import android.content.Intent;

import app.connectivity.NotificationPanel;
import app.control.ControlHelper;

/** The notification panel pulled from its strip, flung shut, re-themed and switched off. */
@RunWith(RobolectricTestRunner.class)
public class NotificationPanelTest {
    private ServiceController<ServiceNotification> controller;

    @After
    public void destroy() {
        controller.destroy();
    }

    @Test
    public void pullOpensThePanelAndAFlingUpClosesIt() {
        controller = NotificationHost.connect(true);
        ServiceNotification service = controller.get();
        NotificationPanel panel = service.notificationView;
        assertTrue(NotificationHost.windows().contains(panel.view));
        // The closed size is kept in closedParams, and the live layoutParams must match its height
        // while the panel is shut.
        assertEquals(panel.closedParams.height, panel.layoutParams.height);

        NotificationHost.touch(panel.handle);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertTrue(panel.opened);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, panel.layoutParams.height);
        assertEquals(View.VISIBLE, panel.contentView.getVisibility());
        // With nothing posted the adapter still reports one item.
        assertEquals(1, panel.recyclerView.getAdapter().getItemCount());

        // A 300 px drag upward, from (20, 400) to (20, 100), is made in 30 ms on the close bar.
        NotificationHost.swipe(panel.view.findViewById(R.id.panel_close_bar), 0f, -300f);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertFalse(panel.opened);
        assertEquals(View.GONE, panel.contentView.getVisibility());
        assertEquals(panel.closedParams.height, panel.layoutParams.height);

        // The theme page's broadcast 22 re-themes the list; command 21 with the panel off removes it.
        ControlHelper.getPreferences(service).edit().putInt("theme_control", 1).apply();
        // The action and the extra key are both "data_id_notification"; sendBroadcast delivers on
        // the main looper, so the idle on the next line is needed before the theme is checked.
        LocalBroadcastManager.getInstance(service).sendBroadcast(new Intent("data_id_notification").putExtra("data_id_notification", 22));
        ShadowLooper.idleMainLooper();
        assertEquals(1, panel.notificationAdapter.theme);
        // The preference is written before command 21, because the command's outcome depends on
        // it.
        ControlHelper.getPreferences(service).edit().putBoolean("ena_notification", false).apply();
        NotificationHost.command(service, 21);
        assertFalse(NotificationHost.windows().contains(panel.view));
    }
}
