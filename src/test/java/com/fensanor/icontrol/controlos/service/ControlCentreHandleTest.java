/*
 * Connects the notification service through NotificationHost, with or without the overlay
 * permission. With it, the handle is added as a window sized and placed from preferences, and a
 * swipe on it adds the pages window. The pages are wired to the service's torch helper and a
 * ConnectivityToggle, and hidePages removes them. Service commands change the handle's colour or
 * remove it. The ServiceController is kept so each test's service is destroyed afterwards.
 */
package com.fensanor.icontrol.controlos.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;

import com.fensanor.icontrol.controlos.controlcenter.newview.PageManager;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import app.connectivity.ConnectivityToggle;
import app.connectivity.ControlCenterManager;
import app.control.ControlHelper;

/** The control-centre handle, and the pages window a swipe on it opens. */
@RunWith(RobolectricTestRunner.class)
public class ControlCentreHandleTest {
    private ServiceController<ServiceNotification> controller;

    @After
    public void destroy() {
        controller.destroy();
    }

    @Test
    public void swipeOnTheHandleOpensThePagesAndHidingRemovesThem() {
        // Written before connecting, so the handle is built from them: orientation 3 gives TOP |
        // START, with size 200 x 40 and colour 0x40FF0000.
        ControlHelper.getPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("orientation_view", 3).putInt("width_notification", 200).putInt("height_notification", 40)
                .putInt("color_notification", 0x40FF0000).apply();
        controller = NotificationHost.connect(true);
        ServiceNotification service = controller.get();
        ControlCenterManager manager = service.controlCenterView;
        assertTrue(NotificationHost.windows().contains(manager.gestureView));
        assertEquals(200, manager.controlParams.width);
        assertEquals(40, manager.controlParams.height);
        assertEquals(Gravity.TOP | Gravity.START, manager.controlParams.gravity);

        NotificationHost.swipe(manager.gestureView, 0f, 150f);
        PageManager pages = manager.pageManager;
        assertTrue(NotificationHost.windows().contains(pages));
        // The pages use the service's own torch helper as their source, not a copy.
        assertSame(service.torchHelper, pages.sourceProvider);
        assertTrue(pages.actionHandler instanceof ConnectivityToggle);
        // Both idles let the opening and closing slides run; the pages window is removed only
        // after the second.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        manager.hidePages();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertFalse(NotificationHost.windows().contains(pages));

        // While the orientation page is open the handle is drawn opaque.
        NotificationHost.command(service, 18);
        // Only the alpha changes: 0x40FF0000 is drawn as 0xFFFF0000, and command 19 restores the
        // stored colour.
        assertEquals(0xFFFF0000, ((GradientDrawable) manager.gestureView.getBackground()).getColor().getDefaultColor());
        NotificationHost.command(service, 19);
        assertEquals(0x40FF0000, ((GradientDrawable) manager.gestureView.getBackground()).getColor().getDefaultColor());

        // With "ena_control" false, command 20 removes the handle window.
        ControlHelper.getPreferences(service).edit().putBoolean("ena_control", false).apply();
        NotificationHost.command(service, 20);
        assertFalse(NotificationHost.windows().contains(manager.gestureView));
    }

    @Test
    public void withoutTheOverlayPermissionNothingIsShown() {
        controller = NotificationHost.connect(false);
        ControlCenterManager manager = controller.get().controlCenterView;
        NotificationHost.swipe(manager.gestureView, 0f, 150f);
        // Without the permission no window is added at all, neither the handle nor the pages.
        assertTrue(NotificationHost.windows().isEmpty());
    }
}
