/*
 * A single click listener whose action code picks what a tap does in MainActivity. Codes 0 to 4
 * open external targets: the developer store page, the rating page, a share sheet, a feedback
 * email and a policy page. Code 5 starts the premium screen. Codes 6 to 8 call toggleNotification
 * and codes 9 to 11 call toggleControl. Codes 12 to 15 open settings fragments. Code 16 starts the
 * permission screen, and every other code opens the weather screen.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.fensanor.icontrol.controlos.MainActivity;
import com.fensanor.icontrol.controlos.ui.ActivityPremiumNew;
import com.fensanor.icontrol.controlos.ui.ActivityRequestPermission;
import com.fensanor.icontrol.controlos.ui.ActivityWeather;

import app.settings.ThemeFragment;
import app.settings.OrientationFragment;
import app.settings.WallpaperFragment;

import app.control.ControlHelper;
import app.settings.NightShiftFragment;

public final class MainClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public MainClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        // The action comes from the constructor. Several codes deliberately share a target, for
        // example 6, 7 and 8.
        switch (this.action) {
            case 0: {
                int defaultValue = MainActivity.DEFAULT_VALUE;
                activity.getClass();
                Intent intent = new Intent("android.intent.action.VIEW");
                Uri uri = Uri.parse("https://play.google.com/store/apps/dev");
                // appendQueryParameter encodes the id value and adds it as an id query to the
                // store developer URI.
                intent.setData(uri.buildUpon().appendQueryParameter("id", "YOUR_DEVELOPER_ID").build());
                try {
                    activity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, activity.getString(2131886223), 0).show();
                    return;
                }
            }
            case 1: {
                int defaultValue = MainActivity.DEFAULT_VALUE;
                // The URI points at this app's own package. For a package named a.b it ends in
                // details?id=a.b.
                Uri parse = Uri.parse("market://details?id=" + activity.getPackageName());
                Intent intent2 = new Intent("android.intent.action.VIEW", parse);
                intent2.addFlags(268435456);
                try {
                    activity.startActivity(intent2);
                    return;
                } catch (ActivityNotFoundException ignored) {
                    return;
                }
            }
            case 2: {
                int defaultValue = MainActivity.DEFAULT_VALUE;
                activity.getClass();
                Intent intent3 = new Intent("android.intent.action.SEND");
                // The shared text is a web store link to this app's package, so any receiving app
                // can open it without a market handler.
                String str = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
                intent3.setType("text/plain");
                intent3.putExtra("android.intent.extra.SUBJECT", activity.getString(2131886286));
                intent3.putExtra("android.intent.extra.TEXT", str);
                // No try block here: the intent is wrapped in a chooser titled from a string
                // resource, and startActivity is called on that chooser.
                activity.startActivity(Intent.createChooser(intent3, activity.getString(2131886128)));
                return;
            }
            case 3: {
                int defaultValue = MainActivity.DEFAULT_VALUE;
                activity.getClass();
                // SENDTO with a mailto URI limits the handlers to email apps. The subject line is
                // a fixed literal, not a string resource.
                Intent intent4 = new Intent("android.intent.action.SENDTO");
                intent4.setData(Uri.parse("mailto:feedback@mail.example"));
                intent4.putExtra("android.intent.extra.SUBJECT", "Control Center 18: Feedback");
                try {
                    activity.startActivity(intent4);
                    return;
                } catch (ActivityNotFoundException e2) {
                    Toast.makeText(activity, activity.getString(2131886420), 0).show();
                    return;
                }
            }
            case 4: {
                int defaultValue = MainActivity.DEFAULT_VALUE;
                activity.getClass();
                ControlHelper.openUrl(activity, "https://policy.example/control-center-policy.html");
                return;
            }
            case 5: {
                int defaultValue = MainActivity.DEFAULT_VALUE;
                activity.getClass();
                activity.startActivity(new Intent(activity, ActivityPremiumNew.class));
                return;
            }
            case 6: {
                int defaultValue = MainActivity.DEFAULT_VALUE;
                activity.toggleNotification();
                return;
            }
            case 7: {
                int defaultValue = MainActivity.DEFAULT_VALUE;
                activity.toggleNotification();
                return;
            }
            case 8: {
                int defaultValue = MainActivity.DEFAULT_VALUE;
                activity.toggleNotification();
                return;
            }
            case 9: {
                int defaultValue = MainActivity.DEFAULT_VALUE;
                activity.toggleControl();
                return;
            }
            case 10: {
                int defaultValue = MainActivity.DEFAULT_VALUE;
                activity.toggleControl();
                return;
            }
            case 11: {
                int defaultValue = MainActivity.DEFAULT_VALUE;
                activity.toggleControl();
                return;
            }
            case 12: {
                int defaultValue = MainActivity.DEFAULT_VALUE;
                activity.getClass();
                // Themes and Night Shift (12, 14) go through showFragment, while wallpaper and
                // orientation (13, 15) go through openFragment. Each tap creates a new fragment
                // instance.
                activity.showFragment(new ThemeFragment());
                return;
            }
            case 13: {
                int defaultValue = MainActivity.DEFAULT_VALUE;
                activity.getClass();
                activity.openFragment(new WallpaperFragment());
                return;
            }
            case 14: {
                int defaultValue = MainActivity.DEFAULT_VALUE;
                activity.getClass();
                activity.showFragment(new NightShiftFragment());
                return;
            }
            case 15: {
                int defaultValue = MainActivity.DEFAULT_VALUE;
                activity.getClass();
                activity.openFragment(new OrientationFragment());
                return;
            }
            case 16: {
                int defaultValue = MainActivity.DEFAULT_VALUE;
                activity.getClass();
                activity.startActivity(new Intent(activity, ActivityRequestPermission.class));
                return;
            }
            // This branch catches every code outside 0 to 16, including negative ones, and opens
            // the weather activity.
            default: {
                int defaultValue = MainActivity.DEFAULT_VALUE;
                activity.getClass();
                activity.startActivity(new Intent(activity, ActivityWeather.class));
                return;
            }
        }
    }
}
