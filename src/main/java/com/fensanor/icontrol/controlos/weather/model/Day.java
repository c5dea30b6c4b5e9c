/*
 * Immutable summary of one day, filled by Gson. The getters return the stored values unchanged,
 * leaving unit conversion, and icon or text lookup through the nested condition, to the callers.
 */
package com.fensanor.icontrol.controlos.weather.model;

import com.google.gson.annotations.SerializedName;

/**
 * The summary of one forecast day: highest and lowest temperature in degrees Celsius, the chances
 * of rain and snow in percent, and the day's condition.
 */
public final class Day {
    @SerializedName("maxtemp_c")
    private final double maxTemp;

    @SerializedName("mintemp_c")
    private final double minTemp;

    /**
     * Read as whole percentages into an int, so any fraction in the JSON would not fit this type.
     */
    @SerializedName("daily_chance_of_rain")
    private final int rainChance;

    @SerializedName("daily_chance_of_snow")
    private final int snowChance;

    @SerializedName("condition")
    private final Condition condition;

    /**
     * For building one in code; Gson sets the fields directly without calling it.
     */
    public Day(double maxTemp, double minTemp, int rainChance, int snowChance, Condition condition) {
        this.maxTemp = maxTemp;
        this.minTemp = minTemp;
        this.rainChance = rainChance;
        this.snowChance = snowChance;
        this.condition = condition;
    }

    /**
     * Celsius; show it through ItemSettingWeather.formatTemperature rather than directly, so the
     * user's unit and format apply.
     */
    public final double getMaxTemp() {
        return this.maxTemp;
    }

    public final double getMinTemp() {
        return this.minTemp;
    }

    public final int getRainChance() {
        return this.rainChance;
    }

    public final int getSnowChance() {
        return this.snowChance;
    }

    public final Condition getCondition() {
        return this.condition;
    }
}
