/*
 * Forwards each frame of a value animator to MusicProgressView.updateWaveAnimation for the view it
 * holds.
 */
package controlcenter.music.view;

import android.animation.ValueAnimator;

public final class SecondaryAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int index;
    public final MusicProgressView override;

    public SecondaryAnimatorListener(MusicProgressView BounceViewPreview, int i) {
        this.index = i;
        this.override = BounceViewPreview;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Both branches make the same call, so the index given to the constructor does not change
        // what happens.
        switch (this.index) {
            case 0:
                MusicProgressView.updateWaveAnimation(this.override, valueAnimator);
                return;
            default:
                MusicProgressView.updateWaveAnimation(this.override, valueAnimator);
                return;
        }
    }
}
