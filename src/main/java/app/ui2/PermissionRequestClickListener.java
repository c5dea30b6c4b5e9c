/*
 * Click handler for the permission-request screen, where kind is fixed at construction and picks
 * the action: 0 acts as the back button, 1 asks for fine and coarse location through Dexter, and
 * any other value asks for phone-state access. The results of both requests go to listeners built
 * with the activity.
 */
package app.ui2;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.connectivity.PermissionCallbackListener;

import app.ui.MultiPermissionListener;

import com.karumi.dexter.Dexter;
import com.fensanor.icontrol.controlos.ui.ActivityRequestPermission;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionRequestClickListener implements View.OnClickListener {
    public final ActivityRequestPermission activity;
    public final int kind;

    public PermissionRequestClickListener(ActivityRequestPermission activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ComponentActivity activity = this.activity;
        // kind is only compared with 0 and 1, so every other value, negatives included, falls
        // through to the phone-state request.
        switch (kind) {
            case 0:
                int i = ActivityRequestPermission.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                int i2 = ActivityRequestPermission.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Both location permissions go in one Dexter call, so a single
                // MultiPermissionListener gets the combined report.
                Dexter.withContext(activity).withPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION").withListener(new MultiPermissionListener(activity, 1)).check();
                return;
            default:
                int i3 = ActivityRequestPermission.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Dexter.withContext(activity).withPermission("android.permission.READ_PHONE_STATE").withListener(new PermissionCallbackListener(activity, 1)).check();
                return;
        }
    }
}
