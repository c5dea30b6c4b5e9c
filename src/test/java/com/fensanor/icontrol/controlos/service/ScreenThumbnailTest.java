/*
 * Checks how the screenshot thumbnail overlay leaves the screen. Before each test, mode 1 starts
 * with consent stored and the looper idles 700 ms. A 54×120 bitmap is then handed to
 * projectionHelper.onFrame as the captured frame. touch sends events straight to
 * overlayController, keeping one down time per gesture. assertGone waits out the slide-out
 * animation and then expects the overlay window removed and the service stopped by itself. Three
 * ways out are covered: a tap opens the image, a drag left dismisses it, and it times out after
 * three seconds.
 */
package com.fensanor.icontrol.controlos.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The thumbnail of a screenshot opens it on a tap, goes on a drag left, or slides away. */
@RunWith(RobolectricTestRunner.class)
public class ScreenThumbnailTest {
    private ServiceScreen service;
    /**
     * Set on ACTION_DOWN, so the later move and up events of the same gesture carry the same down
     * time.
     */
    private long down;

    @Before
    public void takeScreenshot() {
        ScreenHost.media();
        ServiceScreen.projectionIntent = ScreenHost.consent();
        service = ScreenHost.start(1).get();
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        service.projectionHelper.onFrame(Bitmap.createBitmap(54, 120, Bitmap.Config.ARGB_8888));
    }

    @After
    public void forgetConsent() {
        ServiceScreen.projectionIntent = null;
    }

    private void touch(int action, float x) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            down = now;
        }
        // The y coordinate stays at 500 so only x varies, and each event is followed by 16 ms of
        // idling, about one frame.
        service.overlayController.dispatchTouchEvent(MotionEvent.obtain(down, now, action, x, 500, 0));
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
    }

    /** After the slide-out the overlay is gone and the service has stopped itself. */
    private void assertGone() {
        // 400 ms lets the slide-out animation finish before its effects are checked.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertFalse(((ShadowWindowManagerImpl) Shadow.extract(service.windowManager)).getViews().contains(service.overlayController));
        assertFalse(service.started);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void tapOpensTheScreenshotAndTheThumbnailSlidesAway() {
        touch(MotionEvent.ACTION_DOWN, 100);
        touch(MotionEvent.ACTION_UP, 100);
        // The activity is read after 300 ms of idling, so a start posted after the tap has
        // happened by then.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The viewer is opened on the same Uri the overlay holds, with a generic image type.
        assertEquals(service.overlayController.uri, view.getData());
        assertEquals("image/*", view.getType());
        assertGone();
    }

    @Test
    public void dragLeftDismissesWithoutOpening() {
        touch(MotionEvent.ACTION_DOWN, 300);
        // The finger moves from x=300 through 200 to 20, 280 px to the left in all, before it
        // lifts.
        touch(MotionEvent.ACTION_MOVE, 200);
        touch(MotionEvent.ACTION_MOVE, 20);
        touch(MotionEvent.ACTION_UP, 20);
        assertGone();
        // A drag ends without starting any activity, unlike a tap.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void untouchedThumbnailSlidesAwayAfterThreeSeconds() {
        // The three seconds count from the frame in setUp, so at 2.9 s the service must still be
        // running, and 100 ms later the slide-out must begin.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertTrue(service.started);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertGone();
    }
}
