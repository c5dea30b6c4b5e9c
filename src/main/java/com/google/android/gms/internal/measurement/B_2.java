package com.google.android.gms.internal.measurement;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * App code that R8 filed under a Play services package name: the splash screen's view binding.
 * p is the root ConstraintLayout of activity_splash (passed twice: as root and as the layout).
 */
public final class B_2 {
    public final Object p;

    public B_2(ConstraintLayout root, ConstraintLayout layout) {
        this.p = root;
    }
}
