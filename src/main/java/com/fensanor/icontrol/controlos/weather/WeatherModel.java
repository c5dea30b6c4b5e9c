/*
 * Immutable root of the forecast JSON. Gson fills the three final fields by their serialized
 * names, and the getters return the nested objects as stored. A part missing from the JSON is left
 * null, so callers must check before reaching into it.
 */
package com.fensanor.icontrol.controlos.weather;

import com.google.gson.annotations.SerializedName;
import com.fensanor.icontrol.controlos.weather.model.Current;
import com.fensanor.icontrol.controlos.weather.model.Forecast;
import com.fensanor.icontrol.controlos.weather.model.Location;

/**
 * One forecast answer as read from JSON and stored as "item_weather": the place, the weather now
 * and the coming days.
 */
public final class WeatherModel {
    @SerializedName("location")
    private final Location location;

    @SerializedName("current")
    private final Current current;

    @SerializedName("forecast")
    private final Forecast forecast;

    /**
     * For building one in code. Gson does not call this constructor when parsing; it sets the
     * fields directly.
     */
    public WeatherModel(Location location, Current current, Forecast forecast) {
        this.location = location;
        this.current = current;
        this.forecast = forecast;
    }

    public final Location getLocation() {
        return this.location;
    }

    public final Current getCurrent() {
        return this.current;
    }

    public final Forecast getForecast() {
        return this.forecast;
    }
}
