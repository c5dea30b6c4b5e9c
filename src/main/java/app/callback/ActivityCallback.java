/*
 * Routes a permission result to an activity chosen by kind. onResult switches on kind, casts
 * target to the matching activity and acts only on a grant. Any other kind, or a denial, returns
 * without doing anything.
 */
package app.callback;

import android.view.View;

import com.fensanor.icontrol.controlos.ui.ActivityWeather;

/**
 * A permission result for an activity, picked by kind. Kind 3: the weather screen's location
 * request (app.ui2.WeatherClickListener); once granted the hint goes and a location fix is asked
 * for. A denial has already been shown by PermissionCallback.
 */
public final class ActivityCallback implements BooleanCallback {
    public final Object target;
    public final int kind;

    public ActivityCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onResult(Boolean denied) {
        switch (this.kind) {
            case 3:
                if (!denied) {
                    ActivityWeather activity = (ActivityWeather) this.target;
                    // The hint is hidden before the location request starts, so it is already gone
                    // while the fix is awaited.
                    activity.binding.textPermission.setVisibility(View.GONE);
                    activity.requestLocation();
                }
                return;
        }
    }
}
