/*
 * Keeps, of the two layouts its constructor receives, only the first, as root.
 */
package ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The splash screen's view binding: root is the root ConstraintLayout of activity_splash (passed
 * twice: as root and as the layout).
 */
public final class SplashBinding {
    public final ConstraintLayout root;

    public SplashBinding(ConstraintLayout root, ConstraintLayout layout) {
        this.root = root;
    }
}
