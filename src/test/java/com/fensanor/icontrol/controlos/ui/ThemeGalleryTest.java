/*
 * Opens the theme gallery the way a user reaches it, from the home activity's wallpaper page, then
 * changes the shown page and taps apply. The results are read from the stored preferences and from
 * Robolectric's records of started services and activities, not from the screen.
 */
package com.fensanor.icontrol.controlos.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.viewpager2.widget.ViewPager2;

import app.control.ControlHelper;
import app.settings.Home;
import app.settings.WallpaperFragment;

import com.fensanor.icontrol.controlos.MainActivity;
import com.fensanor.icontrol.controlos.R;
import com.fensanor.icontrol.controlos.service.ServiceNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The bundled wallpapers, opened from the wallpaper page; apply stores the shown one. */
@RunWith(RobolectricTestRunner.class)
public class ThemeGalleryTest {

    @Test
    public void applyStoresTheCurrentPageAndTellsTheService() {
        MainActivity home = Home.start();
        WallpaperFragment page = Home.open(home, R.id.tvDecorateControl);
        Home.tap(page.getView().findViewById(R.id.fourth_option));
        // Robolectric records the intent instead of launching the activity, so the gallery exists
        // only once the next line builds it from that intent.
        Intent started = shadowOf(home).getNextStartedActivity();
        ActivityTheme gallery = Robolectric.buildActivity(ActivityTheme.class, started).setup().get();
        ViewPager2 pager = gallery.findViewById(R.id.view_pager);
        assertEquals(10, pager.getAdapter().getItemCount());
        assertEquals(3, pager.getCurrentItem());

        // False jumps without a scroll animation, and the idle below lets the change land before
        // apply is tapped.
        pager.setCurrentItem(6, false);
        Home.idle();
        Home.tap(gallery.findViewById(R.id.apply));

        SharedPreferences prefs = ControlHelper.getPreferences(gallery);
        // Page index 6 is expected to be stored as background_theme_7, one above the zero-based
        // index.
        assertEquals("file:///android_asset/wallpaper/background_theme_7.png", prefs.getString("wallpaper_gallery", ""));
        assertEquals(3, prefs.getInt("wallpaper_ct", 0));
        Intent service = shadowOf(gallery).getNextStartedService();
        assertEquals(ServiceNotification.class.getName(), service.getComponent().getClassName());
        assertEquals(16, service.getIntExtra("data_id_notification", 0));
        // Null here means apply started no activity of its own before finishing.
        assertNull(shadowOf(gallery).getNextStartedActivity());
        assertTrue(gallery.isFinishing());
    }
}
