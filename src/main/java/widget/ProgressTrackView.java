/*
 * A bare view that only carries animation state: the orientation, the animator driving it and the
 * current length. All three are public, so the animating code sets them directly.
 */
package widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

/**
 * A track whose drawn length ViewAnimationUpdater kind 6 animates along its height, or along its
 * width for orientations 3 and 4.
 */
public class ProgressTrackView extends View {
    public int orientation;
    public ValueAnimator lengthAnimator;
    public float length;

    public ProgressTrackView(Context context) {
        super(context);
    }
}
