/*
 * Puts a fake media session in front of the control center and checks the 2 x 2 now-playing tile
 * and the big player against it. session builds a MediaController over a dynamic proxy that logs
 * each transport call, and the test reads the last logged call after each tap or slide. Metadata
 * and playback state go on the controller's shadow, and the controller is registered with the
 * MediaSessionManager shadow before open builds the pages. tap and slide send raw touch events,
 * then idle the main looper so the views' posted work runs.
 */
package controlcenter.music.view;

import static com.fensanor.icontrol.controlos.controlcenter.custom.ControlCenterHost.open;
import static com.fensanor.icontrol.controlos.controlcenter.custom.ControlCenterHost.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.ISessionController;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Binder;
import android.os.Looper;
import android.os.Process;
import android.view.MotionEvent;
import android.view.View;

import com.fensanor.icontrol.controlos.controlcenter.newview.PageManager;
import com.fensanor.icontrol.controlos.controlcenter.newview.music.ViewMusic5;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The now-playing tile and the big player show the session and drive its controller. */
@RunWith(RobolectricTestRunner.class)
public class NowPlayingTest {
    /** A player's session as the system hands it on: its transport calls are written to calls. */
    private static MediaController session(Context context, List<String> calls) {
        // asBinder always returns this one Binder, giving the session a fixed identity.
        Binder binder = new Binder();
        ISessionController stub = (ISessionController) Proxy.newProxyInstance(ISessionController.class.getClassLoader(),
                new Class<?>[] {ISessionController.class}, (proxy, method, args) -> {
                    // Methods answered here are not logged; without these cases they would fall
                    // through, be logged, and equals would be false even for the proxy itself.
                    switch (method.getName()) {
                        case "asBinder": return binder;
                        case "hashCode": return System.identityHashCode(proxy);
                        case "equals": return proxy == args[0];
                        case "getPackageName": return "player";
                    }
                    // seekTo also logs its second argument, the position the seek check parses, as
                    // in "seekTo 100000".
                    calls.add(method.getName() + (method.getName().equals("seekTo") ? " " + args[1] : ""));
                    // A proxy handler returning null for a primitive return type throws
                    // NullPointerException, so boolean, int and long calls get false or 0.
                    if (method.getReturnType() == boolean.class) {
                        return false;
                    }
                    if (method.getReturnType() == int.class) {
                        return 0;
                    }
                    return method.getReturnType() == long.class ? (Object) 0L : null;
                });
        return new MediaController(context, new MediaSession.Token(Process.myUid(), stub));
    }

    /**
     * The up comes 10 ms after the down at the same point, so the view sees a short tap.
     */
    private static void tap(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View view, Rect bounds) {
        tap(view, bounds.exactCenterX(), bounds.exactCenterY());
    }

    /**
     * The press lands 1 pixel inside the bar's left edge and ends at share of its width: for a bar
     * at left 100, width 400 and share 0.5, it ends at x 300.
     */
    private static void slide(View view, RectF bar, float share) {
        float y = bar.centerY();
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.left + 1, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, bar.left + share * bar.width(), y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, bar.left + share * bar.width(), y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tileAndBigPlayerShowTheSessionAndReachItsController() {
        Context app = RuntimeEnvironment.getApplication();
        List<String> calls = new ArrayList<>();
        MediaController controller = session(app, calls);
        Bitmap art = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadowOf(controller).setMetadata(new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Song")
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "Band").putLong(MediaMetadata.METADATA_KEY_DURATION, 200000)
                .putBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART, art).build());
        // Playing at 50000 ms of the 200000 ms duration, at normal speed.
        shadowOf(controller).setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 50000, 1f).build());
        shadowOf(app.getSystemService(MediaSessionManager.class)).addController(controller);
        PageManager pages = open();
        // Moves the main looper's clock 1100 ms so work posted with delays up to that has run
        // before the tile is read.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);

        // The 2 x 2 tile: title, artist and art, and its play button pauses the playing session.
        NowPlayingView tile = (NowPlayingView) tile(pages, 12, 1);
        assertSame(controller, tile.getMediaController());
        assertSame(art, tile.getBmAlbum());
        // createBitmap throws for a zero width or height, so this relies on open having laid the
        // tile out.
        Canvas canvas = new Canvas(Bitmap.createBitmap(tile.getWidth(), tile.getHeight(), Bitmap.Config.ARGB_8888));
        tile.draw(canvas);
        List<String> drawn = new ArrayList<>();
        // Robolectric's canvas shadow records each drawText call; this gathers every drawn string.
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            drawn.add(shadowOf(canvas).getDrawnTextEvent(i).text);
        }
        assertTrue(drawn.toString(), drawn.contains("Song") && drawn.contains("Band"));
        tap(tile, tile.getDPlay().getBounds());
        // The state is playing, so the play button's tap is expected to log pause; only the last
        // call is read.
        assertEquals("pause", calls.get(calls.size() - 1));

        // A tap beside the buttons opens the big player: next, seek to the middle, volume to full.
        tap(tile, tile.getRectIcon().centerX(), tile.getRectIcon().centerY());
        assertTrue(pages.binding.musicBig.rootView.hidden);
        ViewMusic5 player = pages.binding.musicBig.musicView;
        tap(player, player.getDPNex().getBounds());
        assertEquals("next", calls.get(calls.size() - 1));
        slide(player, player.getRectProgress(), 0.5f);
        String seek = calls.get(calls.size() - 1);
        // Half of the 200000 ms duration is 100000; the 2000 ms tolerance absorbs the press
        // starting 1 pixel in and pixel rounding along the bar.
        assertTrue(seek, seek.startsWith("seekTo ") && Math.abs(Long.parseLong(seek.substring(7)) - 100000) < 2000);
        slide(player, player.getRectVolume(), 1f);
        AudioManager audio = app.getSystemService(AudioManager.class);
        // Sliding to the bar's right end is expected to set the music stream to its maximum.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
