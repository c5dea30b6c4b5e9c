/*
 * Holds a reference to one weather activity so other code can reach it. The field is final and set
 * only by the constructor.
 */
package connectivity;

import com.fensanor.icontrol.controlos.ui.ActivityWeather;

/**
 * The weather screen behind a WeatherDialog: its retry asks that screen for location again and
 * its close ends it (app.dialog.DismissRunnable).
 */
public final class WeatherCallback {
    public final ActivityWeather activity;

    public WeatherCallback(ActivityWeather activity) {
        this.activity = activity;
    }
}
