/*
 * Checks that the notification service, once connected, picks the playing session out of several
 * active ones. The test expects the service to keep that controller on itself and to hand it to
 * the control centre's page manager. It also expects the service to register its session callback
 * on that controller. Once that session is destroyed, both references are expected to go back to
 * null. The helper controller(int) builds each MediaController on a new MediaSession whose
 * playback state is set through the Robolectric shadow.
 */
package com.fensanor.icontrol.controlos.service;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

/** The playing media session is picked and handed to the control centre's music tiles. */
@RunWith(RobolectricTestRunner.class)
public class MediaSessionTest {
    private ServiceController<ServiceNotification> controller;

    @After
    public void destroy() {
        controller.destroy();
    }

    /**
     * Names each session "s" plus its state, e.g. "s3" for STATE_PLAYING, and sets the state at
     * position 0 and speed 1 through the shadow, since no real player exists.
     */
    private static MediaController controller(int state) {
        Context context = RuntimeEnvironment.getApplication();
        MediaController controller = new MediaController(context, new MediaSession(context, "s" + state).getSessionToken());
        shadowOf(controller).setPlaybackState(new PlaybackState.Builder().setState(state, 0L, 1f).build());
        return controller;
    }

    @Test
    public void thePlayingSessionReachesTheMusicTiles() {
        controller = NotificationHost.connect(true);
        ServiceNotification service = controller.get();
        MediaController paused = controller(PlaybackState.STATE_PAUSED);
        MediaController playing = controller(PlaybackState.STATE_PLAYING);
        MediaSessionManager sessions = service.getSystemService(MediaSessionManager.class);
        // The paused controller is listed first, so a service that just took the first controller
        // would fail the assertSame below.
        shadowOf(sessions).addController(paused);
        shadowOf(sessions).addController(playing);
        // Advances the main looper by 1.1 s so that any delayed work the service posts runs before
        // the assertions.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertSame(playing, service.mediaController);
        assertSame(playing, service.controlCenterView.pageManager.mediaController);
        assertTrue(shadowOf(playing).getCallbacks().contains(service.sessionCallback));

        // The destroyed callback is only delivered once the main looper is drained on the next
        // line.
        shadowOf(playing).executeOnSessionDestroyed();
        ShadowLooper.idleMainLooper();
        assertNull(service.mediaController);
        assertNull(service.controlCenterView.pageManager.mediaController);
    }
}
