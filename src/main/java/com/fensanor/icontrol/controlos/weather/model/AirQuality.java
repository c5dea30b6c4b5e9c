/*
 * Value type for one hour's air readings, with equality by content. equals and hashCode both cover
 * all three fields and treat the doubles by their bit patterns, so the two always agree. toString
 * lists the three values. No getters are present.
 */
package com.fensanor.icontrol.controlos.weather.model;

import com.google.gson.annotations.SerializedName;

/**
 * The air quality of one hour: fine particles in µg/m³ and the US EPA index (1 good to 6
 * hazardous).
 */
public final class AirQuality {
    @SerializedName("pm2_5")
    private final double pm25;

    @SerializedName("pm10")
    private final double pm10;

    @SerializedName("us-epa-index")
    private final int epaIndex;

    public AirQuality(double pm25, double pm10, int epaIndex) {
        this.pm25 = pm25;
        this.pm10 = pm10;
        this.epaIndex = epaIndex;
    }

    public final int hashCode() {
        // Folds each double's 64 bits into an int by XOR-ing the high half into the low half, as
        // Double.hashCode does. It then combines the three parts with the multiplier 31.
        long pm25Bits = Double.doubleToLongBits(this.pm25);
        long pm10Bits = Double.doubleToLongBits(this.pm10);
        return (((int) (pm25Bits ^ (pm25Bits >>> 32))) * 31 + (int) (pm10Bits ^ (pm10Bits >>> 32))) * 31 + this.epaIndex;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AirQuality)) {
            return false;
        }
        AirQuality airQuality = (AirQuality) other;
        // Double.compare counts NaN equal to NaN and 0.0 different from -0.0, which matches the
        // bit-based hash above.
        return Double.compare(this.pm25, airQuality.pm25) == 0 && Double.compare(this.pm10, airQuality.pm10) == 0 && this.epaIndex == airQuality.epaIndex;
    }

    public final String toString() {
        return "AirQuality(pm25=" + this.pm25 + ", pm10=" + this.pm10 + ", epaIndex=" + this.epaIndex + ")";
    }
}
