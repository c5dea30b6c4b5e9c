/*
 * Holds a location record filled by Gson from the annotated keys: names, coordinates, a time zone
 * id, and local time both as an epoch int and as text. Unlike the other fields, name can be
 * replaced after construction through setName. equals, hashCode and toString each cover all eight
 * fields in declaration order.
 */
package com.fensanor.icontrol.controlos.weather.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import support.Interpolator;

public final class Location {
    /**
     * The only non-final field. Because equals and hashCode include it, renaming an instance that
     * sits in a hash-based set or map leaves it filed under its old hash.
     */
    @SerializedName("name")
    private String name;

    @SerializedName("region")
    private final String region;

    @SerializedName("country")
    private final String country;

    @SerializedName("lat")
    private final double lat;

    @SerializedName("lon")
    private final double lon;

    @SerializedName("tz_id")
    private final String tzId;

    @SerializedName("localtime_epoch")
    private final int localtimeEpoch;

    @SerializedName("localtime")
    private final String timeTxt;

    /**
     * Rejects null for all five strings before assigning anything; lat, lon and localtimeEpoch
     * accept any value.
     */
    public Location(String name, String region, String country, double lat, double lon, String tzId, int localtimeEpoch, String timeTxt) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(region, "region");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(tzId, "tzId");
        Intrinsics.checkNotNullParameter(timeTxt, "timeTxt");
        this.name = name;
        this.region = region;
        this.country = country;
        this.lat = lat;
        this.lon = lon;
        this.tzId = tzId;
        this.localtimeEpoch = localtimeEpoch;
        this.timeTxt = timeTxt;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Replaces the name. This is the only mutation the class allows, and it changes the object's
     * hash and equality.
     */
    public final void setName(String name) {
        this.name = name;
    }

    public final double getLat() {
        return this.lat;
    }

    public final double getLon() {
        return this.lon;
    }

    public final int hashCode() {
        // Starts from name's hash, then folds the remaining fields in declaration order with
        // multiplier 31. lat and lon use the same high-XOR-low reduction of their bit patterns as
        // Double.hashCode.
        int result = this.name.hashCode() * 31;
        result = Interpolator.accumulateHash(this.region, result, 31);
        result = Interpolator.accumulateHash(this.country, result, 31);
        long latBits = Double.doubleToLongBits(this.lat);
        long lonBits = Double.doubleToLongBits(this.lon);
        result = (Interpolator.accumulateHash(this.tzId,
                ((result + (int) (latBits ^ (latBits >>> 32))) * 31
                + (int) (lonBits ^ (lonBits >>> 32))) * 31, 31) + this.localtimeEpoch) * 31;
        // timeTxt is last, so it is added without a further multiply; it needs no null guard
        // because the constructor rejects null for it.
        return this.timeTxt.hashCode() + result;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Location)) {
            return false;
        }
        Location location = (Location) other;
        // Double.compare makes NaN coordinates equal each other and keeps 0.0 apart from -0.0,
        // matching the bit-based hash. The && chain stops at the first mismatch.
        return Intrinsics.areEqual(this.name, location.name) && Intrinsics.areEqual(this.region, location.region) && Intrinsics.areEqual(this.country, location.country) && Double.compare(this.lat, location.lat) == 0 && Double.compare(this.lon, location.lon) == 0 && Intrinsics.areEqual(this.tzId, location.tzId) && this.localtimeEpoch == location.localtimeEpoch && Intrinsics.areEqual(this.timeTxt, location.timeTxt);
    }

    public final String toString() {
        String name = this.name;
        String region = this.region;
        String country = this.country;
        double lat = this.lat;
        double lon = this.lon;
        String tzId = this.tzId;
        int localtimeEpoch = this.localtimeEpoch;
        String timeTxt = this.timeTxt;
        StringBuilder sb = new StringBuilder("Location(name=");
        sb.append(name);
        sb.append(", region=");
        sb.append(region);
        sb.append(", country=");
        sb.append(country);

        sb.append(", lat=");
        sb.append(lat);
        sb.append(", lon=");
        sb.append(lon);

        sb.append(", tzId=");
        sb.append(tzId);
        sb.append(", localtimeEpoch=");
        sb.append(localtimeEpoch);

        sb.append(", timeTxt=");
        sb.append(timeTxt);
        sb.append(")");
        return sb.toString();
    }
}
