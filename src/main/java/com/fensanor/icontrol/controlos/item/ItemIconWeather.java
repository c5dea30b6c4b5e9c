/*
 * Immutable pair of an id string and a list of path strings, filled by Gson from the JSON keys
 * "id" and "path". Equality and hashing both use the two fields, so instances with the same id and
 * equal lists compare equal and hash alike.
 */
package com.fensanor.icontrol.controlos.item;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ItemIconWeather {
    @SerializedName("id")
    private final String id;

    /**
     * The JSON key is the singular "path" even though it holds a list; data under any other key
     * leaves this field unfilled.
     */
    @SerializedName("path")
    private final ArrayList<String> paths;

    public final String getId() {
        return this.id;
    }

    public final ArrayList getPaths() {
        return this.paths;
    }

    public ItemIconWeather(String id, ArrayList<String> arrayList) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(arrayList, "paths");
        this.id = id;
        this.paths = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemIconWeather)) {
            return false;
        }
        ItemIconWeather itemIconWeather = (ItemIconWeather) obj;
        if (!Intrinsics.areEqual(this.id, itemIconWeather.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.paths, itemIconWeather.paths)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes 31 * id.hashCode() + paths.hashCode(), from the same two fields equals
        // compares; both are expected non-null, as the constructor checks.
        return this.paths.hashCode() + (this.id.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ItemIconWeather(id=" + this.id + ", paths=" + this.paths + ")";
    }
}
