/*
 * Walks ActivityPermission through its rows in a fixed order: write settings, then overlay, then
 * notification access. Each step uses open to check that only the pending row is enabled, tap it
 * and take the settings intent it started for result. The step then sets that grant with
 * Grants.set and feeds back RESULT_CANCELED, so the screen has to re-read the grants rather than
 * trust the result code. After the third grant, the screen must start MainActivity and finish.
 */
package com.fensanor.icontrol.controlos.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.fensanor.icontrol.controlos.MainActivity;
import com.fensanor.icontrol.controlos.service.ServiceNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** One row at a time opens its system settings page; with all three granted, home opens. */
@RunWith(RobolectricTestRunner.class)
public class PermissionOnboardingTest {
    /**
     * The application context that Grants.set writes to and that the screen reads from.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void rowsOpenTheirSettingsInOrderThenHome() {
        // All three grants start refused, so the write-settings row must be the only one enabled.
        Grants.set(app, false, false, false);
        ActivityPermission screen = Robolectric.buildActivity(ActivityPermission.class).setup().get();

        Intent page = open(screen, screen.writeSettingsView, screen.overlayView, screen.notificationView);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, page.getAction());
        Grants.set(app, true, false, false);
        // Delivering the result is what makes the screen re-check; the next open then expects the
        // overlay row to be the enabled one.
        shadowOf(screen).receiveResult(page, Activity.RESULT_CANCELED, null);

        page = open(screen, screen.overlayView, screen.writeSettingsView, screen.notificationView);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, page.getAction());
        Grants.set(app, true, true, false);
        shadowOf(screen).receiveResult(page, Activity.RESULT_CANCELED, null);

        page = open(screen, screen.notificationView, screen.writeSettingsView, screen.overlayView);
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, page.getAction());
        // package/full class name, the same string that ComponentName.flattenToString writes in
        // Grants.
        assertEquals(app.getPackageName() + "/" + ServiceNotification.class.getName(), page.getStringExtra(":settings:fragment_args_key"));
        Grants.set(app, true, true, true);
        shadowOf(screen).receiveResult(page, Activity.RESULT_CANCELED, null);

        // Only possible because open drained each settings intent from the started list, so the
        // next entry is the home screen.
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /** Checks that only the first row is enabled, taps it and returns the settings page it opened. */
    private static Intent open(ActivityPermission screen, View row, View... others) {
        // The row to tap must be enabled and every other row disabled.
        assertTrue(row.isEnabled());
        for (View other : others) {
            assertFalse(other.isEnabled());
        }
        row.performClick();
        ShadowActivity shadow = shadowOf(screen);
        // A start for result is recorded in the plain started list as well; dropping that copy
        // keeps later reads of the list from returning a stale settings intent.
        shadow.getNextStartedActivity();
        return shadow.getNextStartedActivityForResult().intent;
    }
}
