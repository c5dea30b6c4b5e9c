/*
 * Drives the screen-capture service through ScreenHost. A stored consent intent starts it, and a
 * bitmap handed to the capture helper's onFrame must become a JPEG row in the media store and a
 * thumbnail overlay. Idling the main looper afterwards must release the mirror display without the
 * service stopping itself. A second case shows that a consent intent with no projection in it ends
 * in the capture error toast. ServiceScreen.projectionIntent is static, so each test sets it
 * before starting the service and the @After hook clears it.
 */
package com.fensanor.icontrol.controlos.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.display.DisplayManager;
import android.os.Looper;
import android.provider.MediaStore;

import com.fensanor.icontrol.controlos.R;
import capture.ScreenshotCapture;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The screenshot, with the frame the host would mirror handed to the capture helper. */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotTest {
    /**
     * Runs after every test, so a consent set by one test does not carry into another through the
     * static field.
     */
    @After
    public void forgetConsent() {
        ServiceScreen.projectionIntent = null;
    }

    @Test
    public void firstFrameIsSavedToMediaStoreAndShownAsThumbnail() {
        ScreenHost.Media media = ScreenHost.media();
        ServiceScreen.projectionIntent = ScreenHost.consent();
        ServiceScreen service = ScreenHost.start(1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // The service starts in the foreground on the channel whose id is the notSaving string,
        // before any frame has been saved.
        assertEquals(service.getString(R.string.notSaving), notification.getChannelId());
        // Advances the main looper 700 ms so work posted during startup runs before the capture
        // helper is read.
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        ScreenshotCapture capture = service.projectionHelper;
        // The display id is kept so the same display can be looked up again after the projection
        // stops.
        int display = capture.h.getDisplay().getDisplayId();

        // A 54×120 ARGB frame is enough; the test checks only that a file and a row come out of
        // it.
        capture.onFrame(Bitmap.createBitmap(54, 120, Bitmap.Config.ARGB_8888));
        // ScreenHost.media records each insert in order, so the first row is the one this frame
        // produced.
        ContentValues row = media.rows.get(0);
        assertEquals("image/jpeg", row.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertTrue(row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).startsWith("Screenshot_"));
        // file(1) is the file behind row id 1; a non-zero length shows the JPEG bytes were written
        // to it.
        assertTrue(media.file(1).length() > 0);
        // The thumbnail overlay must be attached through the service's window manager, at the
        // service's overlayWidth.
        assertTrue(((ShadowWindowManagerImpl) Shadow.extract(service.windowManager)).getViews().contains(service.overlayController));
        assertEquals(service.overlayWidth, service.layoutParams.width);
        // The thumbnail's uri ends in id 1, the same row that was just inserted.
        assertEquals("1", service.overlayController.uri.getLastPathSegment());

        // The projection stops, and its callback releases the mirror display.
        shadowOf(Looper.getMainLooper()).idle();
        // After the idle, looking up the stored id returns null, so the virtual display no longer
        // exists.
        assertNull(service.getSystemService(DisplayManager.class).getDisplay(display));
        // Releasing the projection does not make the service stop itself.
        assertFalse(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void consentWithoutAProjectionShowsTheCaptureError() {
        // An empty Intent carries no projection data, so starting capture fails and the service
        // shows errorGetVideo as a toast.
        ServiceScreen.projectionIntent = new Intent();
        ScreenHost.start(1);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.errorGetVideo), ShadowToast.getTextOfLatestToast());
    }
}
