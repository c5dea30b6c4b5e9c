/*
 * Click handler for the weather settings screen, where kind picks one of seven actions: back, a
 * location permission request, or a change to one field of the activity's ItemSettingWeather. The
 * field changes either toggle enabled or step style, unit, format or size through a fixed cycle,
 * and each one then calls saveWeatherSetting. Every read of itemSettingWeather is null-checked
 * again and throws UninitializedPropertyAccessException if the field has not been set.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.karumi.dexter.Dexter;
import com.fensanor.icontrol.controlos.ui.ActivityWeather;
import com.fensanor.icontrol.controlos.weather.ItemSettingWeather;

import app.callback.ActivityCallback;
import app.control.PermissionCallback;

import permission.PermissionManager;

import java.util.Arrays;

import java.util.Collection;

public final class WeatherClickListener implements View.OnClickListener {
    public final ActivityWeather activity;
    public final int kind;

    public WeatherClickListener(ActivityWeather activityWeather, int i) {
        this.kind = i;
        this.activity = activityWeather;
    }

    @Override
    public final void onClick(View view) {
        ActivityWeather activity = this.activity;
        // Kinds 0 to 5 are listed; every other value, negatives included, runs the size step in
        // the default branch.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Throws UninitializedPropertyAccessException if permissionManager was never
                // assigned, and nothing is requested in that case.
                PermissionManager permissionManager = activity.permissionManager;
                if (permissionManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("permissionManager");
                    throw null;
                }
                // ActivityCallback with kind 3 is wrapped in a PermissionCallback together with
                // the manager, and Dexter gets the manager's own context rather than the activity.
                ActivityCallback callback = new ActivityCallback(activity, 3);
                String[] permissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
                // Both location permissions go in one Dexter request, so the listener receives one
                // combined report.
                Dexter.withContext(permissionManager.context).withPermissions((Collection<String>) Arrays.asList(permissions)).withListener(new PermissionCallback(callback, 1, permissionManager)).check();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ItemSettingWeather itemSettingWeather = activity.itemSettingWeather;
                if (itemSettingWeather == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemSettingWeather");
                    throw null;
                }
                // Each click inverts enabled, so two clicks bring it back, and the change is saved
                // right away.
                itemSettingWeather.setEnabled(!itemSettingWeather.isEnabled());
                activity.saveWeatherSetting();
                return;
            case 3:
                // Step to the next of four values, wrapping back to 0
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ItemSettingWeather itemSettingWeather2 = activity.itemSettingWeather;
                if (itemSettingWeather2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemSettingWeather");
                    throw null;
                }
                // Example: style 2 becomes 3 and stays there; style 3 becomes 4, which the check
                // below resets to 0.
                itemSettingWeather2.setStyle(itemSettingWeather2.getStyle() + 1);
                ItemSettingWeather itemSettingWeather3 = activity.itemSettingWeather;
                if (itemSettingWeather3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemSettingWeather");
                    throw null;
                }
                // Only an exact 4 resets, so this relies on style already being within 0 to 3
                // before the click.
                if (itemSettingWeather3.getStyle() == 4) {
                    ItemSettingWeather itemSettingWeather4 = activity.itemSettingWeather;
                    if (itemSettingWeather4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("itemSettingWeather");
                        throw null;
                    }
                    itemSettingWeather4.setStyle(0);
                }
                // saveWeatherSetting runs after the reset, so the style it saves is 0 rather than
                // the intermediate 4.
                activity.saveWeatherSetting();
                return;
            case 4:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ItemSettingWeather itemSettingWeather5 = activity.itemSettingWeather;
                if (itemSettingWeather5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemSettingWeather");
                    throw null;
                }
                // Unit cycles between two values: 0 becomes 1, and 1 becomes 2, which is reset to
                // 0 below.
                itemSettingWeather5.setUnit(itemSettingWeather5.getUnit() + 1);
                ItemSettingWeather itemSettingWeather6 = activity.itemSettingWeather;
                if (itemSettingWeather6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemSettingWeather");
                    throw null;
                }
                // As with style, the reset tests for 2 only, so it assumes unit starts at 0 or 1.
                if (itemSettingWeather6.getUnit() == 2) {
                    ItemSettingWeather itemSettingWeather7 = activity.itemSettingWeather;
                    if (itemSettingWeather7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("itemSettingWeather");
                        throw null;
                    }
                    itemSettingWeather7.setUnit(0);
                }
                activity.saveWeatherSetting();
                return;
            case 5:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ItemSettingWeather itemSettingWeather8 = activity.itemSettingWeather;
                if (itemSettingWeather8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemSettingWeather");
                    throw null;
                }
                // Format also cycles between 0 and 1, with the same exact-match reset at 2.
                itemSettingWeather8.setFormat(itemSettingWeather8.getFormat() + 1);
                ItemSettingWeather itemSettingWeather9 = activity.itemSettingWeather;
                if (itemSettingWeather9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemSettingWeather");
                    throw null;
                }
                if (itemSettingWeather9.getFormat() == 2) {
                    ItemSettingWeather itemSettingWeather10 = activity.itemSettingWeather;
                    if (itemSettingWeather10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("itemSettingWeather");
                        throw null;
                    }
                    itemSettingWeather10.setFormat(0);
                }
                activity.saveWeatherSetting();
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ItemSettingWeather itemSettingWeather11 = activity.itemSettingWeather;
                if (itemSettingWeather11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemSettingWeather");
                    throw null;
                }
                // Size cycles through three values: 0 goes to 1, 1 goes to 2, and 2 goes to 3,
                // which is reset to 0 below.
                itemSettingWeather11.setSize(itemSettingWeather11.getSize() + 1);
                ItemSettingWeather itemSettingWeather12 = activity.itemSettingWeather;
                if (itemSettingWeather12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemSettingWeather");
                    throw null;
                }
                // The reset happens only when size equals 3, so the cycle assumes size starts
                // within 0 to 2.
                if (itemSettingWeather12.getSize() == 3) {
                    ItemSettingWeather itemSettingWeather13 = activity.itemSettingWeather;
                    if (itemSettingWeather13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("itemSettingWeather");
                        throw null;
                    }
                    itemSettingWeather13.setSize(0);
                }
                // Called after the wrap, so the value saved is the reset 0 rather than 3.
                activity.saveWeatherSetting();
                return;
        }
    }
}
