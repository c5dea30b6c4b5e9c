/*
 * Holds per-package ad flags and a percentage, filled by Gson from JSON. Each roll method puts a
 * random draw behind its matching flag, so a false flag returns false without using number.
 * Getters expose the package, the dialog flag and the load-show flag. Resume and banner have no
 * getter and appear only in equals, hashCode and toString. A Kotlin-style second constructor picks
 * the default number before it delegates to the main one.
 */
package com.fensanor.icontrol.controlos.new_ads.item;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import strings.StringFormatter;

import java.util.Random;

public final class ItemEnable {
    @SerializedName("pkg")
    private final String pkg;

    @SerializedName("splash")
    private final boolean splash;

    @SerializedName("resume")
    private final boolean resume;

    @SerializedName("inter")
    private final boolean inter;

    @SerializedName("banner")
    private final boolean banner;

    @SerializedName("withDialog")
    private final boolean withDialog;

    @SerializedName("isLoadShow")
    private final boolean isLoadShow;

    @SerializedName("number")
    private final int number;

    /**
     * Only pkg is null-checked; number is stored without a range check, so values outside 0..100
     * reach the rolls unchanged.
     */
    public ItemEnable(String pkg, boolean splash, boolean resume, boolean inter, boolean banner, boolean withDialog, boolean isLoadShow, int number) {
        Intrinsics.checkNotNullParameter(pkg, "pkg");
        this.pkg = pkg;
        this.splash = splash;
        this.resume = resume;
        this.inter = inter;
        this.banner = banner;
        this.withDialog = withDialog;
        this.isLoadShow = isLoadShow;
        this.number = number;
    }

    // Roll percent: 0% -> number%
    public final boolean rollInterstitial() {
        Random random = new Random();
        // nextInt(100) yields 0..99, so with number 30 the roll passes for 30 of the 100 values.
        // Number 0 or below never passes, and 100 or above always passes when inter is set. A new
        // Random is created on every call.
        return this.inter && random.nextInt(100) < number;
    }

    // Roll percent: 0% -> number%
    public final boolean rollSplash(){
        Random random = new Random();
        // Same draw as rollInterstitial but gated by splash; when splash is false the && skips the
        // draw entirely.
        return this.splash && random.nextInt(100) < number;
    }

    public final String getPkg() {
        return this.pkg;
    }

    public final boolean getWithDialog() {
        return this.withDialog;
    }

    public final boolean isLoadShow() {
        return this.isLoadShow;
    }

    @Override
    public final String toString() {
        StringBuilder append = new StringBuilder("ItemEnable(pkg=").append(this.pkg).append(", splash=").append(this.splash).append(", resume=").append(this.resume).append(", inter=").append(this.inter).append(", banner=").append(this.banner);
        append.append(", withDialog=").append(this.withDialog).append(", isLoadShow=").append(this.isLoadShow).append(", number=");
        return StringFormatter.appendWithSuffix(append, this.number, ')');
    }

    // Kotlin default-argument constructor: number defaults to 50 when bit 0x80 of the mask is set
    public  ItemEnable(String pkg, boolean splash, boolean resume, boolean inter, boolean banner, boolean withDialog, boolean isLoadShow, int number, int mask, DefaultConstructorMarker marker) {
        // Example: mask 128 gives number 50 whatever value is passed, while mask 0 keeps the
        // passed number. Other mask bits are ignored, so the boolean arguments are always taken as
        // given.
        this(pkg, splash, resume, inter, banner, withDialog, isLoadShow, (mask & 128) != 0 ? 50 : number);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemEnable)) {
            return false;
        }
        ItemEnable itemEnable = (ItemEnable) obj;
        if (!Intrinsics.areEqual(this.pkg, itemEnable.pkg)) {
            return false;
        }
        if (this.splash != itemEnable.splash) {
            return false;
        }
        if (this.resume != itemEnable.resume) {
            return false;
        }
        if (this.inter != itemEnable.inter) {
            return false;
        }
        if (this.banner != itemEnable.banner) {
            return false;
        }
        if (this.withDialog != itemEnable.withDialog) {
            return false;
        }
        if (this.isLoadShow != itemEnable.isLoadShow) {
            return false;
        }
        if (this.number != itemEnable.number) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds every field in declaration order with the multiplier 31, counting each boolean as
        // 1 or 0. These are the same fields equals compares, so equal items hash alike.
        int result = this.pkg.hashCode() * 31;
        result = (result + (this.splash ? 1 : 0)) * 31;
        result = (result + (this.resume ? 1 : 0)) * 31;
        result = (result + (this.inter ? 1 : 0)) * 31;
        result = (result + (this.banner ? 1 : 0)) * 31;
        result = (result + (this.withDialog ? 1 : 0)) * 31;
        result = (result + (this.isLoadShow ? 1 : 0)) * 31;
        return result + this.number;
    }
}
