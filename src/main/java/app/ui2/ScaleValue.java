package app.ui2;

import F0.k_2;

/**
 * Holds one float, fixed at construction, as a k_2.
 */
public final class ScaleValue implements k_2 {
    public final float value;

    public ScaleValue(float f) {
        this.value = f;
    }
}
