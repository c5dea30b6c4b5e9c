/*
 * Click handler on the theme screen: kind 0 just closes it, and any other kind applies the chosen
 * wallpaper. Applying saves the wallpaper URL, stores 3 under wallpaper_ct, starts
 * ServiceNotification with the extra data_id_notification set to 16, opens MainActivity only on a
 * first launch, and then closes the screen.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import app.control.ControlHelper;

import com.fensanor.icontrol.controlos.MainActivity;
import com.fensanor.icontrol.controlos.service.ServiceNotification;
import com.fensanor.icontrol.controlos.ui.ActivityTheme;

public final class WallpaperApplyClickListener implements View.OnClickListener {
    public final ActivityTheme activity;
    public final int kind;

    public WallpaperApplyClickListener(ActivityTheme activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityTheme activity = this.activity;
        switch (this.kind) {
            case 0:
                int i = ActivityTheme.defaultValue;
                activity.finish();
                return;
            default:
                String str = activity.wallpaperUrl;
                // apply updates the in-memory preferences at once, so reads in this process see
                // both values before the service is started, even while the disk write is still
                // pending.
                ControlHelper.getPreferences(activity).edit().putString("wallpaper_gallery", str).apply();
                ControlHelper.getPreferences(activity).edit().putInt("wallpaper_ct", 3).apply();
                Intent intent = new Intent(activity, ServiceNotification.class);
                intent.putExtra("data_id_notification", 16);
                activity.startService(intent);
                if (activity.firstLaunch) {
                    activity.startActivity(new Intent(activity, MainActivity.class));
                }
                activity.finish();
                return;
        }
    }
}
