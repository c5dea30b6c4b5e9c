/*
 * Guides the user through three special permissions in a fixed order: writing system settings,
 * drawing over other apps, then notification listener access. It re-checks them in onResume each
 * time the user returns from a settings screen. Only the first missing permission's row is
 * offered; once all three are held it opens MainActivity with "data_fist" set and finishes. Row
 * taps go to PermissionSettingsClickListener with tags 0 to 2, and an activity result launcher is
 * kept for the activity's lifetime.
 */
package com.fensanor.icontrol.controlos.ui;


import app.ui.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;


import com.fensanor.icontrol.controlos.MainActivity;
import com.fensanor.icontrol.controlos.R;

import app.ui2.PermissionSettingsClickListener;

import listener.SwitchListener;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;

public class ActivityPermission extends BaseActivity {

    public static final int defaultValue;
    public View headerView;
    public View notificationView;
    public View writeSettingsView;
    public View overlayView;
    public ActivityResultLauncher launcher;

    static {
        defaultValue = 0;
    }

    public final void refreshPermissions() {
        // Every row is first passed false, and at most one row is passed true below. Later
        // permissions are therefore offered only after earlier ones are granted.
        setViewsEnabled(false, false, notificationView);
        setViewsEnabled(false, false, writeSettingsView);
        setViewsEnabled(false, false, overlayView);

        if (!Settings.System.canWrite(this)) {
            setViewsEnabled(true, false, writeSettingsView);
        } else if (!Settings.canDrawOverlays(this)) {
            setViewsEnabled(true, false, overlayView);
        } else {
            // The system stores enabled listeners as one string of component names. Null means
            // none are enabled, and a substring match on this package name is treated as enabled.
            String packageList = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
            String packageName = getPackageName();
            if (packageList == null || !packageList.contains(packageName)) {
                setViewsEnabled(true, false, notificationView);
                return;
            }

            // Reached only when all three checks pass; finish removes this screen so back does not
            // return to it.
            Intent intentMain = new Intent(this, MainActivity.class);
            intentMain.putExtra("data_fist", true);
            startActivity(intentMain);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        setupStatusBarInsets();
        // Registered in onCreate because activity result launchers must be registered before the
        // activity is started. It is released in onDestroy.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SwitchListener(this, 14));
        headerView = findViewById(R.id.header);
        notificationView = findViewById(R.id.layout_notification);
        writeSettingsView = findViewById(R.id.layout_write_settings);
        overlayView = findViewById(R.id.layout_over_other_apps);
        notificationView.setOnClickListener(new PermissionSettingsClickListener(this, 0));
        writeSettingsView.setOnClickListener(new PermissionSettingsClickListener(this, 1));
        overlayView.setOnClickListener(new PermissionSettingsClickListener(this, 2));
    }

    @Override
    public final void onDestroy() {
        launcher.unregister();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so a permission granted in a settings screen moves the user to the
        // next row or on to MainActivity.
        refreshPermissions();
    }
}
