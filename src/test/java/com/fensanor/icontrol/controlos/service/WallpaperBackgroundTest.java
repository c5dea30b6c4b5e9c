/*
 * With wallpaper_ct 2 set before connecting, both wallpaper image views start GONE: iconRight on
 * the control-center pages and iconView on the notification panel. Setting 1 and sending command
 * 17 makes both VISIBLE and starts a Glide load into them. Once the panel is opened and laid out,
 * the loaded bitmap must be a third of the panel's width. Glide decodes off the main thread, so
 * the test polls with real sleeps and looper idles until the drawable arrives.
 */
package com.fensanor.icontrol.controlos.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.control.ControlHelper;

/** The wallpaper behind both overlays, hidden by wallpaper_ct 2 and reloaded by command 17. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperBackgroundTest {
    private ServiceController<ServiceNotification> controller;

    @After
    public void destroy() {
        controller.destroy();
    }

    @Test
    public void noWallpaperHidesBothBackgroundsAndAPresetLoadsThem() throws InterruptedException {
        // Glide is one instance for the whole test run: start from a fresh one with no cached loads.
        Glide.tearDown();
        // Written before connecting so the service already reads 2 when it builds the overlays.
        ControlHelper.getPreferences(RuntimeEnvironment.getApplication()).edit().putInt("wallpaper_ct", 2).apply();
        controller = NotificationHost.connect(true);
        ServiceNotification service = controller.get();
        ImageView pages = service.controlCenterView.pageManager.binding.iconRight;
        ImageView panel = service.notificationView.iconView;
        assertEquals(View.GONE, pages.getVisibility());
        assertEquals(View.GONE, panel.getVisibility());

        ControlHelper.getPreferences(service).edit().putInt("wallpaper_ct", 1).apply();
        // Command 17 must follow the preference edit, since it reloads the background from the
        // stored value.
        NotificationHost.command(service, 17);
        assertEquals(View.VISIBLE, pages.getVisibility());
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Glide stores its request on the view under this tag id, so a non-null tag shows a load
        // into the pages view was started.
        assertNotNull(pages.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));

        // Once the panel is open and sized, the preset arrives blurred at a third of its size.
        NotificationHost.touch(service.notificationView.handle);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        // At most 200 rounds of 50 ms, about 10 s of real time, so Glide's threads can finish;
        // each idle runs the main-thread step that sets the drawable.
        for (int i = 0; i < 200 && panel.getDrawable() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Integer division: a 1080 px wide panel expects a 360 px bitmap, and a 1000 px panel
        // expects 333.
        assertEquals(panel.getWidth() / 3, ((BitmapDrawable) panel.getDrawable()).getBitmap().getWidth());
    }
}
