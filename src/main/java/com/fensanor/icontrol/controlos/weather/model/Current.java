/*
 * Immutable snapshot of the present weather, filled by Gson from the key on each field. The
 * getters return the stored numbers unconverted. getWeatherCode reaches into the nested condition
 * for its code.
 */
package com.fensanor.icontrol.controlos.weather.model;

import com.google.gson.annotations.SerializedName;

/**
 * The weather now. Temperatures are in degrees Celsius and the wind in km/h; ItemSettingWeather
 * converts them for display.
 */
public final class Current {
    @SerializedName("temp_c")
    private final double temp;

    @SerializedName("feelslike_c")
    private final double feelsLike;

    @SerializedName("precip_mm")
    private final double precipMm;

    /**
     * Kept as the int read from JSON rather than a boolean, so callers compare it with 1.
     */
    @SerializedName("is_day")
    private final int isDay;

    @SerializedName("humidity")
    private final int humidity;

    @SerializedName("wind_kph")
    private final double windSpeed;

    @SerializedName("uv")
    private final double uvIndex;

    @SerializedName("condition")
    private final Condition condition;

    /**
     * Gson does not call this constructor; arguments follow the field order.
     */
    public Current(double temp, double feelsLike, double precipMm, int isDay, int humidity, double windSpeed, double uvIndex, Condition condition) {
        this.temp = temp;
        this.feelsLike = feelsLike;
        this.precipMm = precipMm;
        this.isDay = isDay;
        this.humidity = humidity;
        this.windSpeed = windSpeed;
        this.uvIndex = uvIndex;
        this.condition = condition;
    }

    /**
     * Celsius as stored. Pass it to ItemSettingWeather.formatTemperature as is; converting it
     * first would convert it twice.
     */
    public final double getTemp() {
        return this.temp;
    }

    public final double getFeelsLike() {
        return this.feelsLike;
    }

    public final double getPrecipMm() {
        return this.precipMm;
    }

    // 1 by day, 0 by night.
    public final int getIsDay() {
        return this.isDay;
    }

    public final int getHumidity() {
        return this.humidity;
    }

    public final double getWindSpeed() {
        return this.windSpeed;
    }

    public final double getUvIndex() {
        return this.uvIndex;
    }

    public final Condition getCondition() {
        return this.condition;
    }

    // The condition code of the weather now (see converters.WeatherConditions).
    public final int getWeatherCode() {
        // Throws NullPointerException when the JSON had no condition object, because the field is
        // then null.
        return this.condition.getCode();
    }
}
