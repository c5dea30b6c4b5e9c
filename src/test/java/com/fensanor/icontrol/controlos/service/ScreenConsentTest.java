/*
 * Covers the consent round trip for screen capture. Starting ServiceScreen in mode 1 with no
 * stored projection intent must launch ActivityScreenshot. The test then builds that activity from
 * the launched intent and reads the request it starts for a result. A result is fed back for the
 * two outcomes. A grant must store the intent, start ServiceScreen again and finish the activity.
 * A refusal must start two services in order, show a permission-denied toast and finish the
 * activity.
 */
package com.fensanor.icontrol.controlos.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.fensanor.icontrol.controlos.ActivityScreenshot;
import com.fensanor.icontrol.controlos.R;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A capture start without consent asks for it through ActivityScreenshot. */
@RunWith(RobolectricTestRunner.class)
public class ScreenConsentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void forgetConsent() {
        // projectionIntent is static, so a consent stored in one test would otherwise carry into
        // the next and skip the consent request.
        ServiceScreen.projectionIntent = null;
    }

    /** Starts ServiceScreen with no consent and returns the consent request ActivityScreenshot makes. */
    private ActivityScreenshot askForConsent() {
        ScreenHost.start(1);
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityScreenshot.class.getName(), ask.getComponent().getClassName());
        // setup() runs the activity through create, start and resume, as the system would after
        // the launch.
        return Robolectric.buildActivity(ActivityScreenshot.class, ask).setup().get();
    }

    private static ShadowActivity.IntentForResult request(ActivityScreenshot activity) {
        // Idles 100 ms first, so a request the activity posts with a short delay has been started
        // before it is read.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, request.requestCode);
        return request;
    }

    @Test
    public void grantedConsentIsStoredAndStartsTheServiceAgain() {
        ActivityScreenshot activity = askForConsent();
        // ScreenHost.consent() supplies the data intent that the system's consent dialog would
        // return.
        shadowOf(activity).receiveResult(request(activity).intent, Activity.RESULT_OK, ScreenHost.consent());
        assertNotNull(ServiceScreen.projectionIntent);
        assertEquals(ServiceScreen.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedConsentResetsTheRecordTileWithAToast() {
        ActivityScreenshot activity = askForConsent();
        shadowOf(activity).receiveResult(request(activity).intent, Activity.RESULT_CANCELED, null);
        assertNull(ServiceScreen.projectionIntent);
        // getNextStartedService pops the started services in order: first one with extra 15, then
        // the ServiceNotification start with extra 4.
        assertEquals(15, shadowOf(app).getNextStartedService().getIntExtra("data_id_notification", 0));
        Intent reset = shadowOf(app).getNextStartedService();
        assertEquals(ServiceNotification.class.getName(), reset.getComponent().getClassName());
        assertEquals(4, reset.getIntExtra("data_id_notification", 0));
        assertEquals(app.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
