/*
 * Click handler on the permission screen that opens a system settings page through the activity's
 * launcher, chosen by kind: 0 opens the notification listener settings, 1 opens the
 * modify-system-settings page for this package, and any other value opens the draw-over-other-apps
 * page. Kind 0 first records the header's vertical position on screen.
 */
package app.ui2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.fensanor.icontrol.controlos.service.ServiceNotification;
import com.fensanor.icontrol.controlos.ui.ActivityPermission;

public final class PermissionSettingsClickListener implements View.OnClickListener {
    public final ActivityPermission activity;
    public final int kind;

    public PermissionSettingsClickListener(ActivityPermission activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityPermission activity = this.activity;
        switch (kind) {
            case 0:
                int[] iArr = new int[2];
                activity.headerView.getLocationOnScreen(iArr);
                // A y of zero or less is not saved, so an earlier stored value stays in place
                // instead of being overwritten with 0.
                if (iArr[1] > 0) {
                    activity.getSharedPreferences("sharedpreferences", 0).edit().putInt("size_status_bar", iArr[1]).apply();
                }
                Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                Bundle bundle = new Bundle();
                // Component name for ServiceNotification in package/class form; it is passed as a
                // plain extra and also inside the show-fragment-args bundle, under the same key
                // both times.
                String str = activity.getPackageName() + "/" + ServiceNotification.class.getName();
                bundle.putString(":settings:fragment_args_key", str);
                intent.putExtra(":settings:fragment_args_key", str);
                intent.putExtra(":settings:show_fragment_args", bundle);
                activity.launcher.launch(intent);
                return;
            case 1:
                int i = ActivityPermission.defaultValue;
                activity.getClass();
                Intent intent2 = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                // The package: URI names this app as the one whose setting is shown.
                intent2.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.launcher.launch(intent2);
                return;
            default:
                int i2 = ActivityPermission.defaultValue;
                activity.getClass();
                activity.launcher.launch(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + activity.getPackageName())));
                return;
        }
    }
}
