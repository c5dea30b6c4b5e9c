/*
 * Plain mutable holder pairing a charging flag with a battery level; its public fields can be
 * changed after construction.
 */
package app.system;

/**
 * The battery state the control centre's status line shows (ViewStatusBar.batteryState): whether
 * the battery is charging (o) and its level in percent (p).
 */
public final class BatteryState {
    public boolean o;
    public int p;

    public BatteryState(boolean charging, int level) {
        this.o = charging;
        this.p = level;
    }
}
