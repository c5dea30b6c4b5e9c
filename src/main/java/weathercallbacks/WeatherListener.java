/*
 * Callback for a finished weather request: the implementer receives either the parsed model or a
 * failure code.
 */
package weathercallbacks;

import com.fensanor.icontrol.controlos.weather.WeatherModel;

/**
 * Told the end of a weather download (weatherdata.WeatherLoader): the stored model, or a failure
 * code (2 when no forecast could be had).
 */
public interface WeatherListener {
    void onLoaded(WeatherModel model);

    void onFailure(int code);
}
