package com.google.android.gms.internal.ads;

/**
 * The battery state the control centre's status line shows (ViewStatusBar.batteryState): whether
 * the battery is charging (o) and its level in percent (p).
 */
public final class hf {
    public boolean o;
    public int p;

    public hf(boolean charging, int level) {
        this.o = charging;
        this.p = level;
    }
}
