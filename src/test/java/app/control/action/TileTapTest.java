/*
 * Robolectric tests that tap tiles, found by type and style through ControlCenterHost.tile, and
 * check the effect. The effect is either an activity or service start recorded by the application
 * shadow, or a change to a system setting or the ringer. pagesAttached on the service's view shows
 * whether the panel was dismissed after the tap. idle gives the main looper 600 ms so the delayed
 * tap handling and the hide run before the assertions.
 */
package app.control.action;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.provider.Settings;

import com.fensanor.icontrol.controlos.controlcenter.custom.ControlCenterHost;
import com.fensanor.icontrol.controlos.controlcenter.newview.PageManager;
import com.fensanor.icontrol.controlos.service.ServiceScreen;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.animation.FocusRingerTile;
import app.animation.RotatingIconTile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tap on a tile acts on the device; the window then hides, unless the tile acts in place. */
@RunWith(RobolectricTestRunner.class)
public class TileTapTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle() {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }

    @Test
    public void tappedTileOpensItsAppAndTheWindowHides() {
        PageManager pages = ControlCenterHost.open();
        ControlCenterHost.tile(pages, 5, 0).performClick();
        idle();
        // getNextStartedActivity pops the oldest recorded start, which must target the translation
        // app's package.
        Intent translate = shadowOf(app).getNextStartedActivity();
        assertEquals("com.google.android.apps.translate", translate.getComponent().getPackageName());
        assertFalse(ControlCenterHost.service.controlCenterView.pagesAttached);
    }

    @Test
    public void connectivityTileOpensItsSettings() {
        PageManager pages = ControlCenterHost.open();
        // Type 9, style 6 is the tile expected to open the location source settings.
        ControlCenterHost.tile(pages, 9, 6).performClick();
        idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertFalse(ControlCenterHost.service.controlCenterView.pagesAttached);
    }

    @Test
    public void toggleTilesActInPlaceAndKeepTheWindow() {
        // Auto-rotate starts on, so the tap can be seen turning it off. The read below defaults to
        // 1, so a missing write fails the check.
        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        PageManager pages = ControlCenterHost.open();
        RotatingIconTile orientation = (RotatingIconTile) ControlCenterHost.tile(pages, 2, 0);
        orientation.performClick();
        FocusRingerTile focus = (FocusRingerTile) ControlCenterHost.tile(pages, 10, 0);
        focus.performClick();
        idle();
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1));
        assertTrue(orientation.on);
        // The focus tile switches the ringer to silent through the panel's AudioManager.
        assertEquals(AudioManager.RINGER_MODE_SILENT, pages.audioManager.getRingerMode());
        assertTrue(focus.focused);
        // Both toggles act in place and leave the panel attached.
        assertTrue(ControlCenterHost.service.controlCenterView.pagesAttached);
    }

    @Test
    public void screenshotTileStartsTheCaptureService() {
        PageManager pages = ControlCenterHost.open();
        ControlCenterHost.tile(pages, 2, 2).performClick();
        idle();
        Intent capture = shadowOf(app).getNextStartedService();
        assertEquals(ServiceScreen.class.getName(), capture.getComponent().getClassName());
        // data_pkg is read with a default of 0, so the value 1 must have been put there by the
        // tile.
        assertEquals(1, capture.getIntExtra("data_pkg", 0));
    }
}
