/*
 * Wraps the day list Gson reads from the forecastday key. getDays returns that same list, so
 * changes made to it show here.
 */
package com.fensanor.icontrol.controlos.weather.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The coming days, today first.
 */
public final class Forecast {
    @SerializedName("forecastday")
    private final List<ForecastDay> days;

    public Forecast(List<ForecastDay> days) {
        this.days = days;
    }

    public final List<ForecastDay> getDays() {
        return this.days;
    }
}
