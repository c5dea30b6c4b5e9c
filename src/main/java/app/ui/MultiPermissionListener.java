/*
 * Receives the outcome of a multi-permission request and acts on the screen chosen by kind. For
 * kind 0, a full grant prepares media projection and schedules SwitchTask kind 5 on the screenshot
 * activity, while any denial starts ServiceNotification and shows a toast. For other kinds the
 * report is never read; the location layout's status is recomputed from the live permission state
 * instead.
 */
package app.ui;

import androidx.core.content.ContextCompat;

import app.util.SwitchTask;


import android.app.Activity;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.widget.Toast;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.fensanor.icontrol.controlos.ActivityScreenshot;
import com.fensanor.icontrol.controlos.custom.LayoutRequestPermission;
import com.fensanor.icontrol.controlos.service.ServiceNotification;
import com.fensanor.icontrol.controlos.ui.ActivityRequestPermission;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves two screens chosen by kind: 0 expects an ActivityScreenshot, any other value an
 * ActivityRequestPermission; a mismatch throws ClassCastException in onPermissionsChecked.
 */
public final class MultiPermissionListener implements MultiplePermissionsListener {
    public final int kind;
    /**
     * The activity is cast on each call to the type that kind expects.
     */
    public final Activity activity;

    public MultiPermissionListener(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List list, PermissionToken permissionToken) {
        // Both paths continue the request without a custom rationale; only the non-zero path
        // tolerates a null token.
        switch (this.kind) {
            case 0:
                permissionToken.continuePermissionRequest();
                return;
            default:
                if (permissionToken != null) {
                    permissionToken.continuePermissionRequest();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        Activity activity = this.activity;
        switch (this.kind) {
            case 0:
                // On full grant the projection manager is stored before the task is posted to run
                // 100 ms later on the current thread's looper.
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    ActivityScreenshot activityScreenshot = (ActivityScreenshot) activity;
                    activityScreenshot.projectionManager = (MediaProjectionManager) activityScreenshot.getSystemService("media_projection");
                    // new Handler() binds to the calling thread's looper, and the 100 ms delay
                    // runs SwitchTask kind 5 after this callback has returned.
                    new Handler().postDelayed(new SwitchTask(activityScreenshot, 5), 100L);
                    return;
                }
                // Any denied permission starts ServiceNotification with id 4 and shows a short
                // toast.
                ActivityScreenshot activityScreenshot2 = (ActivityScreenshot) activity;
                activityScreenshot2.getClass();
                Intent intent = new Intent(activityScreenshot2, ServiceNotification.class);
                intent.putExtra("data_id_notification", 4);
                activityScreenshot2.startService(intent);
                Toast.makeText(activityScreenshot2, 2131886223, 0).show();
                return;
            default:
                ActivityRequestPermission activityRequestPermission = (ActivityRequestPermission) activity;
                // This field is the one named lLocation in the thrown message, and it must be set
                // before the permissions report back.
                LayoutRequestPermission layoutRequestPermission = activityRequestPermission.locationLayout;
                // A missing location layout throws rather than silently skipping the status
                // update.
                if (layoutRequestPermission == null) {
                    // This Kotlin helper always throws the lateinit-access exception, so the throw
                    // null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("lLocation");
                    throw null;
                }
                // Status is true only when both fine and coarse location are granted; 0 is the
                // platform's granted result.
                layoutRequestPermission.setStatus(ContextCompat.checkSelfPermission(activityRequestPermission, "android.permission.ACCESS_FINE_LOCATION") == 0 && ContextCompat.checkSelfPermission(activityRequestPermission, "android.permission.ACCESS_COARSE_LOCATION") == 0);
                return;
        }
    }
}
