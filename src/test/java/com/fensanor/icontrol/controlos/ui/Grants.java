/*
 * Sets the three special grants in Robolectric's state, with no settings page involved: the
 * WRITE_SETTINGS app-op for this package and uid, the can-draw-overlays flag, and the enabled
 * notification listeners setting.
 */
package com.fensanor.icontrol.controlos.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Process;
import android.provider.Settings;

import com.fensanor.icontrol.controlos.service.ServiceNotification;

import org.robolectric.shadows.ShadowSettings;

/** The host's side of the three special grants: write settings, overlay, notification access. */
final class Grants {
    private Grants() {
    }

    /**
     * Every flag is written on each call, so a call fully replaces the grant state left by the
     * previous one.
     */
    static void set(Context context, boolean writeSettings, boolean overlay, boolean notificationAccess) {
        // When the flag is false, MODE_ERRORED marks the op as refused for this package under the
        // current uid.
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(),
                context.getPackageName(), writeSettings ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
        ShadowSettings.setCanDrawOverlays(overlay);
        // When the flag is false, null clears the listener setting; when true, only this app's
        // ServiceNotification is listed, as its flattened component name.
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                notificationAccess ? new ComponentName(context, ServiceNotification.class).flattenToString() : null);
    }
}
