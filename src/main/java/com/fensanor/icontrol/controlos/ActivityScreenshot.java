/*
 * Handles the screen-capture start flow. On Android 13 and later, creation fetches the media
 * projection service and posts a SwitchTask 100 ms later; on older versions, it first asks for
 * storage permissions through Dexter. onActivityResult then handles the capture consent result.
 * Request code 100 with RESULT_OK passes a clone of the returned intent to ServiceScreen and
 * finishes. Every other outcome sends ServiceNotification the id 4, shows a short toast and
 * finishes, and a cancel also calls ServiceScreen.launch with null first.
 */
package com.fensanor.icontrol.controlos;

import app.ui.MultiPermissionListener;
import androidx.core.content.ContextCompat;
import app.util.SwitchTask;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.karumi.dexter.Dexter;
import com.fensanor.icontrol.controlos.service.ServiceNotification;
import com.fensanor.icontrol.controlos.service.ServiceScreen;

public class ActivityScreenshot extends Activity {

    /**
     * Set only on the Android 13+ path of onCreate, and stays null on older versions.
     */
    public MediaProjectionManager projectionManager;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent notificationIntent;

        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                // ServiceScreen receives a clone of the result intent rather than the instance the
                // framework delivered.
                Intent clippedIntent = (Intent) data.clone();
                ServiceScreen.launch(this, clippedIntent);
                // Returning here skips the notification and toast below, which run for every other
                // result.
                finish();
                return;
            }
        } else if (resultCode == RESULT_CANCELED) ServiceScreen.launch(this, null);

        notificationIntent = new Intent(this, ServiceNotification.class);
        notificationIntent.putExtra("data_id_notification", 4);
        startService(notificationIntent);
        Toast.makeText(this, 2131886423, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            projectionManager =
                    (MediaProjectionManager)
                            getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            // The 100 ms delay defers the SwitchTask until after onCreate has returned.
            new Handler().postDelayed(new SwitchTask(this, 5), 100);
            return;
        }
        String[] permissions;
        // Write access is requested only below Android 10 and only while it is not yet granted;
        // otherwise read access alone is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            permissions = new String[] {Manifest.permission.READ_EXTERNAL_STORAGE};
        } else {
            permissions =
                    new String[] {
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    };
        }

        // Dexter checks the permission list, requests any not yet granted, and reports the outcome
        // to MultiPermissionListener.
        Dexter
                .withContext(this)
                .withPermissions(permissions)
                .withListener(new MultiPermissionListener(this, 0))
                .check();
    }
}
