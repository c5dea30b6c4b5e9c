/*
 * Forwards each animation frame to NowPlayingView.updateScroll with the held view and the
 * animator.
 */
package controlcenter.music.view;

import android.animation.ValueAnimator;

public final class ViewAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int index;
    public final NowPlayingView override;

    public ViewAnimatorListener(NowPlayingView BounceViewPreview, int i) {
        this.index = i;
        this.override = BounceViewPreview;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Every index value leads to the same updateScroll call with the same arguments.
        switch (this.index) {
            case 0:
                NowPlayingView.updateScroll(this.override, valueAnimator);
                return;
            default:
                NowPlayingView.updateScroll(this.override, valueAnimator);
                return;
        }
    }
}
