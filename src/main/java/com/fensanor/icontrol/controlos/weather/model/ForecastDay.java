/*
 * Immutable record of one day: int times in Unix seconds, the Day summary and the hour list. Gson
 * fills all of them and the getters return them as stored.
 */
package com.fensanor.icontrol.controlos.weather.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One forecast day. The date, sunrise and sunset are Unix times in seconds; hours holds the day's
 * hours in order.
 */
public final class ForecastDay {
    /**
     * To get milliseconds, multiply by 1000L, not 1000, or the int product overflows.
     */
    @SerializedName("date_epoch")
    private final int date;

    @SerializedName("sunrise")
    private final int sunrise;

    @SerializedName("sunset")
    private final int sunset;

    @SerializedName("day")
    private final Day day;

    @SerializedName("hour")
    private final List<Hour> hours;

    public ForecastDay(int date, int sunrise, int sunset, Day day, List<Hour> hours) {
        this.date = date;
        this.sunrise = sunrise;
        this.sunset = sunset;
        this.day = day;
        this.hours = hours;
    }

    public final int getDate() {
        return this.date;
    }

    public final int getSunrise() {
        return this.sunrise;
    }

    public final int getSunset() {
        return this.sunset;
    }

    public final Day getDay() {
        return this.day;
    }

    /**
     * Returns the stored list itself, not a copy; it is null when the JSON has no hour key.
     */
    public final List<Hour> getHours() {
        return this.hours;
    }
}
