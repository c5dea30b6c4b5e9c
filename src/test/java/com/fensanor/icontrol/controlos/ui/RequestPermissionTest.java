/*
 * Opens ActivityRequestPermission from the home screen's tvPrivacy entry and drives its location
 * and phone rows. Each tap goes through Dexter, which starts DexterActivity. answer builds that
 * activity from the started intent, reads the permissions it asked for, grants them in the shadow
 * application when the answer is granted, and calls onRequestPermissionsResult so Dexter reports
 * back to the screen. Each row's status icon, read by resource id, must follow every answer, and a
 * denial must also show the permission_denied toast.
 */
package com.fensanor.icontrol.controlos.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import app.settings.Home;

import com.fensanor.icontrol.controlos.MainActivity;
import com.fensanor.icontrol.controlos.R;
import com.karumi.dexter.DexterActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

/** Each row shows whether its permission is held, asks for it when tapped, and shows the answer. */
@RunWith(RobolectricTestRunner.class)
public class RequestPermissionTest {

    /**
     * Each row holds a child with id icon; its drawable's source resource id tells which status
     * the row shows.
     */
    static int icon(ActivityRequestPermission screen, int rowId) {
        ImageView status = screen.findViewById(rowId).findViewById(R.id.icon);
        return shadowOf(status.getDrawable()).getCreatedFromResId();
    }

    /** Taps a row; the system dialog Dexter opens answers with the given result for each permission. */
    static String[] answer(ActivityRequestPermission screen, int rowId, int result) {
        Home.tap(screen.findViewById(rowId));
        // Dexter's request arrives as a started activity; building DexterActivity from that intent
        // runs its request for real.
        Intent ask = shadowOf(screen).getNextStartedActivity();
        DexterActivity dialog = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        PermissionsRequest request = shadowOf(dialog).getLastRequestedPermission();
        // One result per requested permission, all the same, so a row asking for two permissions
        // gets both answered alike.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Granted before the callback so a check made after it agrees with the granted result.
            shadowOf(screen.getApplication()).grantPermissions(request.requestedPermissions);
        }
        dialog.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Lets the main-thread work that updates the row run before the icon is read.
        Home.idle();
        return request.requestedPermissions;
    }

    @Test
    public void rowsShowTheAnswerToEachRequest() {
        MainActivity home = Home.start();
        Home.tap(home.findViewById(R.id.tvPrivacy));
        Intent started = shadowOf(home).getNextStartedActivity();
        ActivityRequestPermission screen = Robolectric.buildActivity(ActivityRequestPermission.class, started).setup().get();
        // Both rows start as denied, since the test grants nothing beforehand.
        assertEquals(R.drawable.ic_permission_denied, icon(screen, R.id.ly_location));
        assertEquals(R.drawable.ic_permission_denied, icon(screen, R.id.ly_phone));

        String[] asked = answer(screen, R.id.ly_location, PackageManager.PERMISSION_GRANTED);
        // Sorted so the comparison ignores the order of the request; COARSE sorts before FINE.
        Arrays.sort(asked);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, asked);
        assertEquals(R.drawable.ic_permission_granted, icon(screen, R.id.ly_location));

        asked = answer(screen, R.id.ly_phone, PackageManager.PERMISSION_DENIED);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, asked);
        assertEquals(R.drawable.ic_permission_denied, icon(screen, R.id.ly_phone));
        // A denial shows the permission_denied toast as well as the denied icon.
        assertEquals(screen.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
        // After a denial the row can still be asked again and turn granted.
        answer(screen, R.id.ly_phone, PackageManager.PERMISSION_GRANTED);
        assertEquals(R.drawable.ic_permission_granted, icon(screen, R.id.ly_phone));
    }
}
