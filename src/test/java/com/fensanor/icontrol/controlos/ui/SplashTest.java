/*
 * Starts MySplashActivity under two grant states while advancing the main looper clock. With the
 * overlay grant missing, nothing has started at 1.5 s; by 2.5 s the splash has found the missing
 * grant, started ActivityPermission, finished, and stored a positive height_screen. With all three
 * grants, after 3 s it starts MainActivity and finishes.
 */
package com.fensanor.icontrol.controlos.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.control.ControlHelper;

import com.fensanor.icontrol.controlos.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash waits out its timer (no ad fills), then routes by the three special grants. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * The application context whose grants and preferences the splash reads.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void aMissingGrantLeadsToOnboardingAfterTheTimer() {
        // Only the overlay grant is refused, which is enough to send the splash to onboarding.
        Grants.set(app, true, false, true);
        MySplashActivity splash = Robolectric.buildActivity(MySplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // At 1500 ms the timer has not run, so nothing has been started yet.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // One more second, 2500 ms in all, is past the timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(splash.hasAllPermissions);
        assertEquals(ActivityPermission.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The splash stores the screen height before it leaves, whichever way it routes.
        assertTrue(ControlHelper.getPreferences(app).getInt("height_screen", 0) > 0);
    }

    @Test
    public void allGrantsLeadHome() {
        Grants.set(app, true, true, true);
        MySplashActivity splash = Robolectric.buildActivity(MySplashActivity.class).setup().get();
        // 3 s is past the timer, so by then the splash has routed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.hasAllPermissions);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
