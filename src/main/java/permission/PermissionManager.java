/*
 * Stores the activity as a plain Context; it is the only state the class holds.
 */
package permission;

import android.app.Activity;
import android.content.Context;

/**
 * Holds the screen that asks for runtime permissions; its context runs the request and the
 * location steps that follow (ActivityWeather, app.ui2.WeatherClickListener, PermissionCallback).
 */
public final class PermissionManager {
    public final Context context;

    public PermissionManager(Activity activity) {
        this.context = activity;
    }
}
