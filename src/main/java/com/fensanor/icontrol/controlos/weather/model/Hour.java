/*
 * Holds one hourly weather entry as an immutable value whose 24 fields Gson fills from the JSON
 * keys named in the annotations. The full constructor null-checks the three required reference
 * fields and stores every value. The mask constructor only decides whether isSun is kept, then
 * delegates to the full constructor. equals, hashCode and toString each walk every field in
 * declaration order, so equal objects hash alike and print the same text. Only time, temp, isDay
 * and condition have getters.
 */
package com.fensanor.icontrol.controlos.weather.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import support.Interpolator;

public final class Hour {
    @SerializedName("time_epoch")
    private final int time;

    @SerializedName("temp_c")
    private final double temp;

    /**
     * Kept as an int flag rather than a boolean, so any stored value, not just 0 and 1, takes part
     * in equals and hashCode.
     */
    @SerializedName("is_day")
    private final int isDay;

    @SerializedName("wind_kph")
    private final double windSpeed;

    @SerializedName("wind_degree")
    private final int windDegree;

    @SerializedName("wind_dir")
    private final String windDir;

    @SerializedName("pressure_mb")
    private final double pressure;

    @SerializedName("precip_mm")
    private final double precipitation;

    @SerializedName("snow_cm")
    private final double snowCm;

    @SerializedName("humidity")
    private final int humidity;

    @SerializedName("cloud")
    private final int cloud;

    @SerializedName("feelslike_c")
    private final double feelslike;

    @SerializedName("windchill_c")
    private final double windChill;

    @SerializedName("dewpoint_c")
    private final double dewPoint;

    @SerializedName("will_it_rain")
    private final int willItRain;

    @SerializedName("chance_of_rain")
    private final int chanceOfRain;

    @SerializedName("will_it_snow")
    private final int willItSnow;

    @SerializedName("chance_of_snow")
    private final int chanceOfSnow;

    @SerializedName("vis_km")
    private final double visibility;

    @SerializedName("gust_kph")
    private final double windGust;

    @SerializedName("uv")
    private final double uv;

    /**
     * Must be non-null: hashCode calls its hashCode directly and relies on the constructor check.
     */
    @SerializedName("condition")
    private final Condition condition;

    @SerializedName("air_quality")
    private final AirQuality airQuality;

    /**
     * The only reference field the constructor does not null-check; equals, hashCode and toString
     * all handle it being null.
     */
    @SerializedName("is_sun")
    private final String isSun;

    /**
     * When windDir, condition or airQuality is null, Intrinsics.checkNotNullParameter throws,
     * naming the parameter, before any field is set; the numeric fields accept any value,
     * including NaN.
     */
    public Hour(int time, double temp, int isDay, double windSpeed, int windDegree, String windDir, double pressure, double precipitation, double snowCm, int humidity, int cloud, double feelslike, double windChill, double dewPoint, int willItRain, int chanceOfRain, int willItSnow, int chanceOfSnow, double visibility, double windGust, double uv, Condition condition, AirQuality airQuality, String isSun) {
        Intrinsics.checkNotNullParameter(windDir, "windDir");
        Intrinsics.checkNotNullParameter(condition, "condition");
        Intrinsics.checkNotNullParameter(airQuality, "airQuality");
        this.time = time;
        this.temp = temp;
        this.isDay = isDay;
        this.windSpeed = windSpeed;
        this.windDegree = windDegree;
        this.windDir = windDir;
        this.pressure = pressure;
        this.precipitation = precipitation;
        this.snowCm = snowCm;
        this.humidity = humidity;
        this.cloud = cloud;
        this.feelslike = feelslike;
        this.windChill = windChill;
        this.dewPoint = dewPoint;
        this.willItRain = willItRain;
        this.chanceOfRain = chanceOfRain;
        this.willItSnow = willItSnow;
        this.chanceOfSnow = chanceOfSnow;
        this.visibility = visibility;
        this.windGust = windGust;
        this.uv = uv;
        this.condition = condition;
        this.airQuality = airQuality;
        this.isSun = isSun;
    }

    // Bit 23 of defaultsMask set means isSun takes its default value (null).
    public Hour(int time, double temp, int isDay, double windSpeed, int windDegree, String windDir, double pressure, double precipitation, double snowCm, int humidity, int cloud, double feelslike, double windChill, double dewPoint, int willItRain, int chanceOfRain, int willItSnow, int chanceOfSnow, double visibility, double windGust, double uv, Condition condition, AirQuality airQuality, String isSun, int defaultsMask, DefaultConstructorMarker marker) {
        // 0x800000 is 1 << 23, so a mask such as 0x800001 discards the passed isSun and stores
        // null, while a mask without that bit keeps it; the marker argument is never read and only
        // gives this constructor its own signature.
        this(time, temp, isDay, windSpeed, windDegree, windDir, pressure, precipitation, snowCm, humidity, cloud, feelslike, windChill, dewPoint, willItRain, chanceOfRain, willItSnow, chanceOfSnow, visibility, windGust, uv, condition, airQuality, (defaultsMask & 0x800000) != 0 ? null : isSun);
    }

    public final int getTime() {
        return time;
    }

    public final double getTemp() {
        return temp;
    }

    public final int getIsDay() {
        return isDay;
    }

    public final Condition getCondition() {
        return condition;
    }

    public final int hashCode() {
        // Each step computes result = result * 31 + fieldHash in declaration order; the nested
        // parentheses below are the same pattern unrolled, and int overflow simply wraps.
        int result = this.time * 31;
        // Each double is hashed by its 64-bit pattern, with the high half XORed into the low half
        // as Double.hashCode does. For example, 0.0 gives 0, while -0.0 (bits 0x8000000000000000)
        // gives 0x80000000, so the two hash differently, matching equals.
        long tempBits = Double.doubleToLongBits(this.temp);
        result = ((result + (int) (tempBits ^ (tempBits >>> 32))) * 31 + this.isDay) * 31;
        long windSpeedBits = Double.doubleToLongBits(this.windSpeed);
        result = ((result + (int) (windSpeedBits ^ (windSpeedBits >>> 32))) * 31 + this.windDegree) * 31;
        // windDir joins the running hash through Interpolator.accumulateHash, passing the current
        // result and 31; the return value becomes the new result.
        result = Interpolator.accumulateHash(this.windDir, result, 31);
        long pressureBits = Double.doubleToLongBits(this.pressure);
        long precipitationBits = Double.doubleToLongBits(this.precipitation);
        long snowCmBits = Double.doubleToLongBits(this.snowCm);
        result = (((((result + (int) (pressureBits ^ (pressureBits >>> 32))) * 31
                + (int) (precipitationBits ^ (precipitationBits >>> 32))) * 31
                + (int) (snowCmBits ^ (snowCmBits >>> 32))) * 31 + this.humidity) * 31 + this.cloud) * 31;
        long feelslikeBits = Double.doubleToLongBits(this.feelslike);
        long windChillBits = Double.doubleToLongBits(this.windChill);
        long dewPointBits = Double.doubleToLongBits(this.dewPoint);
        result = (((((((result + (int) (feelslikeBits ^ (feelslikeBits >>> 32))) * 31
                + (int) (windChillBits ^ (windChillBits >>> 32))) * 31
                + (int) (dewPointBits ^ (dewPointBits >>> 32))) * 31 + this.willItRain) * 31 + this.chanceOfRain) * 31
                + this.willItSnow) * 31 + this.chanceOfSnow) * 31;
        long visibilityBits = Double.doubleToLongBits(this.visibility);
        long windGustBits = Double.doubleToLongBits(this.windGust);
        long uvBits = Double.doubleToLongBits(this.uv);
        // condition and airQuality are hashed without a null guard because the constructor rejects
        // null for both.
        result = (this.condition.hashCode() + (((result + (int) (visibilityBits ^ (visibilityBits >>> 32))) * 31
                + (int) (windGustBits ^ (windGustBits >>> 32))) * 31
                + (int) (uvBits ^ (uvBits >>> 32))) * 31) * 31;
        result = (this.airQuality.hashCode() + result) * 31;
        // isSun comes last, so it is added without a further multiply; when it is null it adds 0.
        return result + (this.isSun == null ? 0 : this.isSun.hashCode());
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Hour)) {
            return false;
        }
        Hour hour = (Hour) other;
        // Double.compare is used instead of == so that NaN equals NaN and 0.0 differs from -0.0,
        // the same split the bit-based hash makes. Intrinsics.areEqual compares null-safely, which
        // matters for isSun. The chain stops at the first differing field.
        if (this.time != hour.time || Double.compare(this.temp, hour.temp) != 0 || this.isDay != hour.isDay || Double.compare(this.windSpeed, hour.windSpeed) != 0 || this.windDegree != hour.windDegree || !Intrinsics.areEqual(this.windDir, hour.windDir) || Double.compare(this.pressure, hour.pressure) != 0 || Double.compare(this.precipitation, hour.precipitation) != 0 || Double.compare(this.snowCm, hour.snowCm) != 0 || this.humidity != hour.humidity || this.cloud != hour.cloud || Double.compare(this.feelslike, hour.feelslike) != 0 || Double.compare(this.windChill, hour.windChill) != 0 || Double.compare(this.dewPoint, hour.dewPoint) != 0 || this.willItRain != hour.willItRain || this.chanceOfRain != hour.chanceOfRain || this.willItSnow != hour.willItSnow || this.chanceOfSnow != hour.chanceOfSnow || Double.compare(this.visibility, hour.visibility) != 0 || Double.compare(this.windGust, hour.windGust) != 0 || Double.compare(this.uv, hour.uv) != 0 || !Intrinsics.areEqual(this.condition, hour.condition) || !Intrinsics.areEqual(this.airQuality, hour.airQuality) || !Intrinsics.areEqual(this.isSun, hour.isSun)) {
            return false;
        }
        return true;
    }

    /**
     * Copies each field into a local, then appends name=value pairs in declaration order; a null
     * isSun prints as the text null, ending in ", isSun=null)".
     */
    public final String toString() {
        int time = this.time;
        double temp = this.temp;
        int isDay = this.isDay;
        double windSpeed = this.windSpeed;
        int windDegree = this.windDegree;
        String windDir = this.windDir;
        double pressure = this.pressure;
        double precipitation = this.precipitation;
        double snowCm = this.snowCm;
        int humidity = this.humidity;
        int cloud = this.cloud;
        double feelslike = this.feelslike;
        double windChill = this.windChill;
        double dewPoint = this.dewPoint;
        int willItRain = this.willItRain;
        int chanceOfRain = this.chanceOfRain;
        int willItSnow = this.willItSnow;
        int chanceOfSnow = this.chanceOfSnow;
        double visibility = this.visibility;
        double windGust = this.windGust;
        double uv = this.uv;
        Condition condition = this.condition;
        AirQuality airQuality = this.airQuality;
        String isSun = this.isSun;
        StringBuilder sb = new StringBuilder("Hour(time=");
        sb.append(time);
        sb.append(", temp=");
        sb.append(temp);

        sb.append(", isDay=");
        sb.append(isDay);
        sb.append(", windSpeed=");
        sb.append(windSpeed);

        sb.append(", windDegree=");
        sb.append(windDegree);

        sb.append(", windDir=");
        sb.append(windDir);

        sb.append(", pressure=");
        sb.append(pressure);
        sb.append(", precipitation=");
        sb.append(precipitation);

        sb.append(", snowCm=");
        sb.append(snowCm);

        sb.append(", humidity=");
        sb.append(humidity);
        sb.append(", cloud=");
        sb.append(cloud);

        sb.append(", feelslike=");
        sb.append(feelslike);

        sb.append(", windChill=");
        sb.append(windChill);
        sb.append(", dewPoint=");
        sb.append(dewPoint);

        sb.append(", willItRain=");
        sb.append(willItRain);
        sb.append(", chanceOfRain=");
        sb.append(chanceOfRain);

        sb.append(", willItSnow=");
        sb.append(willItSnow);
        sb.append(", chanceOfSnow=");
        sb.append(chanceOfSnow);

        sb.append(", visibility=");
        sb.append(visibility);

        sb.append(", windGust=");
        sb.append(windGust);
        sb.append(", uv=");
        sb.append(uv);

        sb.append(", condition=");
        sb.append(condition);
        sb.append(", airQuality=");
        sb.append(airQuality);

        sb.append(", isSun=");
        sb.append(isSun);
        sb.append(")");
        return sb.toString();
    }
}
