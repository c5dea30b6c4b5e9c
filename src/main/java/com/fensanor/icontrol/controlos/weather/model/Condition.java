/*
 * Value type pairing a condition's text with its numeric code, with equality by content. equals
 * and hashCode use both fields and accept a null text.
 */
package com.fensanor.icontrol.controlos.weather.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * A weather condition: its text and its code, which converters.WeatherConditions turns into an icon
 * name and a localized text.
 */
public final class Condition {
    @SerializedName("text")
    private final String text;

    @SerializedName("code")
    private final int code;

    public Condition(String text, int code) {
        this.text = text;
        this.code = code;
    }

    public final String getText() {
        return this.text;
    }

    public final int getCode() {
        return this.code;
    }

    public final int hashCode() {
        // A null text contributes 0, so Condition(null, 1000) hashes to 1000.
        return (this.text == null ? 0 : this.text.hashCode()) * 31 + this.code;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Condition)) {
            return false;
        }
        Condition condition = (Condition) other;
        // Intrinsics.areEqual is a null-tolerant equals: two null texts match, and a null never
        // matches a non-null text.
        return Intrinsics.areEqual(this.text, condition.text) && this.code == condition.code;
    }

    public final String toString() {
        return "Condition(text=" + this.text + ", code=" + this.code + ")";
    }
}
