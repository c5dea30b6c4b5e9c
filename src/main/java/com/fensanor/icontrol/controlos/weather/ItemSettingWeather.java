/*
 * Holds five display choices as Gson-mapped fields with defaults: enabled true, size 1, everything
 * else 0. It turns them into label text and converted readings. The formatters read unit and
 * format at each call, so a setter's change shows in the next value formatted. Callers keep raw
 * Celsius and km/h and convert only at display time.
 */
package com.fensanor.icontrol.controlos.weather;

import com.google.gson.annotations.SerializedName;

/**
 * The weather display settings, stored as JSON under "setting_weather". The weather screen's five
 * labels each cycle one of them (see app.ui2.WeatherClickListener) and show its value:
 * textUnit enabled, textTheme style, textFont unit, textFontSize format, textProvider size.
 * Temperatures come in degrees Celsius and wind in km/h; unit 1 shows them in °F and mph.
 */
public final class ItemSettingWeather {
    /**
     * The field initializers also apply when stored JSON lacks a key, because Gson builds this
     * class through its implicit no-arg constructor.
     */
    @SerializedName("enabled")
    private boolean enabled = true;

    // 0 to 3.
    @SerializedName("style")
    private int style;

    // 0 metric (°C, km/h), 1 imperial (°F, mph).
    @SerializedName("unit")
    private int unit;

    // 0 whole degrees, 1 one decimal.
    @SerializedName("format")
    private int format;

    // 0 small, 1 medium, 2 large.
    @SerializedName("size")
    private int size = 1;

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final int getStyle() {
        return this.style;
    }

    public final void setStyle(int style) {
        this.style = style;
    }

    public final int getUnit() {
        return this.unit;
    }

    public final void setUnit(int unit) {
        this.unit = unit;
    }

    public final int getFormat() {
        return this.format;
    }

    public final void setFormat(int format) {
        this.format = format;
    }

    public final int getSize() {
        return this.size;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    // Shown by textUnit, whose tap turns the weather on or off.
    public final String getUnitText() {
        return this.enabled ? "On" : "Off";
    }

    // Shown by textTheme, whose tap steps the style.
    public final String getThemeText() {
        // Shown one-based: style 0 reads "Style 1" and style 3 reads "Style 4".
        return "Style " + (this.style + 1);
    }

    // Shown by textFont, whose tap switches the unit.
    public final String getFontText() {
        // Any unit value other than 1 reads as metric.
        return this.unit == 1 ? "°F, mph" : "°C, km/h";
    }

    // Shown by textFontSize, whose tap switches the format.
    public final String getFontSizeText() {
        return this.format == 1 ? "One decimal" : "Whole degrees";
    }

    // Shown by textProvider, whose tap steps the size.
    public final String getProviderText() {
        // Any value other than 0 or 2 reads "Medium", the same as the default 1.
        return this.size == 0 ? "Small" : this.size == 2 ? "Large" : "Medium";
    }

    // A temperature given in °C, in the chosen unit and format, without the degree sign.
    public final String formatTemperatureValue(double celsius) {
        // Example: 21.5 °C with unit 1 becomes 21.5 * 9 / 5 + 32 = 70.7. Format 1 then gives
        // "70.7" and format 0 gives "71".
        double value = this.unit == 1 ? celsius * 9.0 / 5.0 + 32.0 : celsius;
        // Rounding value * 10 and dividing by 10.0 keeps one decimal, but a whole result still
        // prints as "20.0". Format 0 prints the rounded long with no decimal point.
        return this.format == 1 ? String.valueOf(Math.round(value * 10.0) / 10.0) : String.valueOf(Math.round(value));
    }

    public final String formatTemperature(double celsius) {
        return formatTemperatureValue(celsius) + "°";
    }

    // A wind speed given in km/h, in the chosen unit.
    public final String formatWindSpeed(double kph) {
        // Example: 100 km/h with unit 1 is 100 / 1.609344 = 62.14, printed "62". Metric rounds the
        // km/h value itself.
        return String.valueOf(Math.round(this.unit == 1 ? kph / 1.609344 : kph));
    }

    public final String getWindUnit() {
        return this.unit == 1 ? "mph" : "km/h";
    }
}
