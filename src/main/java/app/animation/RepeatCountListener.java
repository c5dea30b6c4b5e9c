/*
 * Ticks CountdownTile's countdown: each repeat of the tile's repeating animator lowers count by
 * one, and reaching zero calls CountdownTile.reset.
 */
package app.animation;

import android.animation.Animator;

public final class RepeatCountListener implements Animator.AnimatorListener {

    public final CountdownTile host;

    public RepeatCountListener(CountdownTile countdownTile) {
        this.host = countdownTile;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
    }

    // Counts down once per repeat and finishes the countdown at zero
    @Override
    public final void onAnimationRepeat(Animator animation) {
        // Idle (-1) and finished (0) counts are ignored, so repeats after zero change nothing.
        if (this.host.count > 0) {
            CountdownTile countdownTile = this.host;
            countdownTile.count = countdownTile.count - 1;
            if (this.host.count == 0) {
                CountdownTile.reset(this.host);
            }
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }
}
