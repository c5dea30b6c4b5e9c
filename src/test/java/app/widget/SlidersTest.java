/*
 * Drives the control-centre sliders with synthetic drags and checks the device values they write:
 * stream volumes through AudioManager and SCREEN_BRIGHTNESS in system settings. Tiles are found by
 * the two numbers passed to tile(), and dragUp moves a finger up by the given fraction of the
 * view's height. The first test covers the music and brightness tiles and the volume and
 * brightness panels. The second test cancels a drag halfway. It checks that the pager takes swipes
 * again and that the tile shows values pushed to it from outside.
 */
package app.widget;

import static com.fensanor.icontrol.controlos.controlcenter.custom.ControlCenterHost.dragUp;
import static com.fensanor.icontrol.controlos.controlcenter.custom.ControlCenterHost.open;
import static com.fensanor.icontrol.controlos.controlcenter.custom.ControlCenterHost.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.media.AudioManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.provider.Settings;

import app.control.ControlHelper;

import com.fensanor.icontrol.controlos.controlcenter.newview.PageManager;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The slider tiles and the big panels' sliders set stream volumes and screen_brightness. */
@RunWith(RobolectricTestRunner.class)
public class SlidersTest {
    @Test
    public void tileAndPanelSlidersSetTheDevice() {
        AudioManager audio = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        // Music starts at 0, so the volume after the half drag comes only from the drag.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        PageManager pages = open();
        ContentResolver settings = pages.getContext().getContentResolver();

        // The music tile (1/0): half its height is half the stream's range.
        dragUp(tile(pages, 1, 0), 0.5f);
        // Integer division: a stream maximum of 15 expects volume 7.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // The brightness tile (2/3), with the maximum only stored once the tile was built.
        dragUp(tile(pages, 2, 3), 1f);
        // Read after the full drag, which must have written exactly this stored maximum as the
        // brightness.
        int max = ControlHelper.getPreferences(pages.getContext()).getInt("max_brightness", -1);
        assertTrue(max > 0);
        assertEquals(max, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS, -1));

        // The volume panel's ring slider.
        tile(pages, 1, 0).performLongClick();
        // Idling runs what the long press posted, so the panel is open before its ring slider is
        // dragged.
        shadowOf(Looper.getMainLooper()).idle();
        dragUp(pages.binding.volumeBig.vRing, 1f);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_RING), audio.getStreamVolume(AudioManager.STREAM_RING));
        // A click on the panel's root closes it before the brightness panel is opened.
        pages.binding.volumeBig.rootView.performClick();

        // The brightness panel's slider, from dark to half, and the tile follows.
        Settings.System.putInt(settings, Settings.System.SCREEN_BRIGHTNESS, 0);
        tile(pages, 2, 3).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        dragUp(pages.binding.brightBig.brightView, 0.5f);
        // Integer division: with a maximum of 255 the expected brightness is 127.
        assertEquals(max / 2, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS, -1));
        // Advances the clock 300 ms so the tile's delayed follow-up runs before its progress is
        // read.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // Progress is a percentage computed left to right in ints: 127 * 100 / 255 = 49 when the
        // maximum is 255.
        assertEquals(max / 2 * 100 / max, ((ProgressBarView) tile(pages, 2, 3)).getProgress());
    }

    @Test
    public void aCancelledDragGivesThePagerBackAndTheTileFollowsTheDeviceAgain() {
        PageManager pages = open();
        ProgressBarView music = (ProgressBarView) tile(pages, 1, 0);
        // One pixel above the bottom edge keeps the DOWN inside the view at its lowest point.
        float bottom = music.getHeight() - 1;
        // obtain takes downTime, eventTime, action, x, y, metaState; the events go straight to the
        // tile, bypassing the pager.
        music.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, bottom, 0));
        music.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 1, bottom / 2, 0));
        // CANCEL must undo what DOWN and MOVE set, including the pager's disabled input, just as a
        // finished drag would.
        music.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_CANCEL, 1, bottom / 2, 0));
        assertTrue(pages.binding.pager.isUserInputEnabled());
        // The 80 shows through after the delay only if no drag state still holds the tile after
        // the cancel.
        music.setProgressValue(80);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(80, music.getProgress());
    }
}
