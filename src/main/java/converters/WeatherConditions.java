/*
 * Maps a condition code through two parallel switches: one to an icon number plus a day or night
 * letter, the other to a string resource. Both fall back to cloudy for unknown codes. A new code
 * must be added to both switches, or its icon and text disagree.
 */
package converters;

import android.content.Context;

import com.fensanor.icontrol.controlos.R;

/**
 * Turns a weather condition code into what shows it: an icon name (the icon number and "d" by day
 * or "n" by night, e.g. "113d"), used as assets/weather/<name>.png and as an ItemIconWeather id,
 * and a localized text. Codes: 1000 clear, 1003 partly cloudy, 1006 cloudy, 1030 fog, 1063 rain,
 * 1066 snow, 1087 thunder; any other code counts as cloudy.
 */
public final class WeatherConditions {
    private WeatherConditions() {
    }

    public static String getWeatherIcon(int code, boolean isDay) {
        String icon;
        switch (code) {
            case 1000:
                icon = "113";
                break;
            case 1003:
                icon = "116";
                break;
            case 1030:
                icon = "143";
                break;
            case 1063:
                icon = "296";
                break;
            case 1066:
                icon = "338";
                break;
            case 1087:
                icon = "200";
                break;
            // Code 1006 has no case and lands here, like every unknown code, giving 119.
            default:
                icon = "119";
        }
        // Example: code 1063 at night gives "296n", and by day "296d".
        return icon + (isDay ? "d" : "n");
    }

    public static String getWeatherText(Context context, int code) {
        int text;
        switch (code) {
            case 1000:
                text = R.string.weather_clear;
                break;
            case 1003:
                text = R.string.weather_partly_cloudy;
                break;
            case 1030:
                text = R.string.weather_fog;
                break;
            case 1063:
                text = R.string.weather_rain;
                break;
            case 1066:
                text = R.string.weather_snow;
                break;
            case 1087:
                text = R.string.weather_thunder;
                break;
            default:
                text = R.string.weather_cloudy;
        }
        // getString resolves against the context's resources, so the text follows that context's
        // locale.
        return context.getString(text);
    }
}
