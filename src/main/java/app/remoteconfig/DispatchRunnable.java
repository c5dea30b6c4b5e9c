/*
 * Runs one of two jobs chosen by kind, reading its inputs from three untyped slots whose meaning
 * depends on that kind. Kind 2 collects the device's launcher activities into AppItem entries and
 * hands the list to an AppListCallback by posting an IndexedRunnable to a Handler. Any other kind
 * finishes a weather load: it stores the loaded WeatherModel and the load time in
 * SharedPreferences and calls onLoaded, or reports onFailure(2) when nothing was loaded.
 */
package app.remoteconfig;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.UserHandle;

import com.google.android.gms.internal.ads.vJ;
import com.google.gson.Gson;
import com.fensanor.icontrol.controlos.weather.WeatherModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import app.system.AppItem;
import dispatch.IndexedRunnable;
import kotlin.jvm.internal.Ref;
import listeners.AppListCallback;
import org.json.JSONObject;
import weathercallbacks.WeatherListener;
import weatherdata.WeatherLoader;

public final class DispatchRunnable implements Runnable {
    // Selects which of the tasks below run() performs
    public final int kind;
    /**
     * For kind 2 a Context; for every other kind a Ref.ObjectRef whose element holds the loaded
     * WeatherModel or null.
     */
    public final Object primary;
    /**
     * For kind 2 the Handler that receives the finished list; otherwise the WeatherLoader whose
     * listener is notified.
     */
    public final Object secondary;
    /**
     * For kind 2 the AppListCallback passed on with the list; otherwise the Context used to reach
     * the weather preferences.
     */
    public final Object tertiary;

    public DispatchRunnable(Object primary, Object secondary, Object tertiary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }


    @Override
    public final void run() {
        // Only 2 is matched explicitly, so any other kind value, whatever it is, takes the weather
        // branch and casts the slots to its types.
        switch (this.kind) {
            case 2:
                final List<AppItem> listAppItem = new ArrayList<AppItem>();
                final Context context = (Context) this.primary;
                // On API 26 and later LauncherApps is queried once per user profile, so activities
                // from every profile returned by getProfiles() are listed; older versions fall
                // back to a PackageManager query.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    LauncherApps launcher = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
                    for (UserHandle profile : launcher.getProfiles()) {
                        // A null package name asks for the launcher activities of all packages in
                        // that profile.
                        List<LauncherActivityInfo> apps = launcher.getActivityList(null, profile);
                        for (LauncherActivityInfo app : apps) {
                            String packageName = app.getComponentName().getPackageName();
                            String className = app.getName();
                            String name = app.getLabel().toString();
                            // Density 0 requests the icon at the current display density.
                            Drawable mIcon = app.getIcon(0);
                            listAppItem.add(new AppItem(packageName, className, name, mIcon));
                        }
                    }
                }else{
                    // ACTION_MAIN plus CATEGORY_LAUNCHER matches the activities that appear in a
                    // launcher.
                    Intent main = new Intent(Intent.ACTION_MAIN, null);
                    main.addCategory(Intent.CATEGORY_LAUNCHER);
                    List<ResolveInfo> pkgAppsList = context.getPackageManager().queryIntentActivities(main, 0);
                    for (ResolveInfo info : pkgAppsList) {
                        String packageName = info.activityInfo.packageName;
                        String className = info.activityInfo.name;
                        String name = info.loadLabel(context.getPackageManager()).toString();
                        Drawable mIcon = info.loadIcon(context.getPackageManager());
                        listAppItem.add(new AppItem(packageName, className, name, mIcon));
                    }
                }
                // The finished list is wrapped with the callback and posted, so the callback
                // receives it on the Handler's thread rather than the thread that ran this scan.
                IndexedRunnable updateAdapterRunnable = new IndexedRunnable((AppListCallback) this.tertiary, 12, listAppItem);
                ((Handler) this.secondary).post(updateAdapterRunnable);
                // Returning here keeps kind 2 from falling into the weather branch below.
                return;

            default:
                Ref.ObjectRef weather = (Ref.ObjectRef) this.primary;
                WeatherLoader weatherLoader = (WeatherLoader) this.secondary;
                Context weatherContext = (Context) this.tertiary;
                // A null element means no weather was loaded: nothing is written, so any
                // previously stored weather and load time remain.
                if (weather.element == null) {
                    WeatherListener listener = weatherLoader.listener;
                    // With no listener registered the outcome is dropped silently.
                    if (listener != null) {
                        final int val = 2;
                        listener.onFailure(val);
                    }
                } else {
                    vJ weatherPreference = com.bumptech.glide.d_2.s(weatherContext);
                    SharedPreferences.Editor edit = ((SharedPreferences) weatherPreference.p).edit();
                    // The load time is written first; both writes use apply, which commits to
                    // memory at once and to disk in the background.
                    edit.putLong("time_load_weathers", System.currentTimeMillis()).apply();

                    WeatherModel weatherModel = (WeatherModel) weather.element;
                    vJ prefsWeather = com.bumptech.glide.d_2.s(weatherContext);
                    // The model is stored as a Gson JSON string under "item_weather".
                    String json = new Gson().toJson(weatherModel);
                    ((SharedPreferences) prefsWeather.p).edit().putString("item_weather", json).apply();
                    // The listener is called only after both preference writes have been applied.
                    WeatherListener listener = weatherLoader.listener;
                    if (listener != null) {
                        listener.onLoaded((WeatherModel) weather.element);
                    }
                }
        }
    }
}
