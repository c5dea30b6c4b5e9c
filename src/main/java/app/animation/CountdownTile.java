/*
 * Runs a 3-2-1 countdown on a control tile and draws its state: a faint ring, the current number
 * while counting, and a filled dot when idle or finished. toggle() moves the tile between idle
 * (-1), counting and finished (0). The endlessly repeating repeatAnimator drives the count through
 * RepeatCountListener, which calls reset() at zero. setStatusRecord handles the idle and finished
 * states: it starts fadeAnimator, retimes or cancels repeatAnimator, and passes 2 or 3 to
 * ControlCenterManager.startScreenService. The count field is shared with RepeatCountListener,
 * which changes it directly.
 */
package app.animation;

import app.connectivity.ControlCenterManager;
import app.connectivity.ConnectivityToggle;
import app.control.action.ControlItemView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import app.control.action.ItemActionHandler;
import callbacks.ActionHandler;
import callback.PageResult;

public final class CountdownTile extends ControlItemView {

    public final int idleStatus = -1;
    public final ValueAnimator fadeAnimator;
    public final ValueAnimator repeatAnimator;
    public int textColor = -1;
    public int count = -1;
    public int alpha = 255;
    public float scale = 1.0f;

    public CountdownTile(Context context) {
        super(context);
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{1.0f});
        animator.setDuration(500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new TileAnimationListener(this, 0));
        this.fadeAnimator = animator;
        ValueAnimator animator2 = ValueAnimator.ofFloat(new float[]{1.0f});
        animator2.setDuration(1000);
        animator2.setInterpolator(new DecelerateInterpolator(2.0f));
        // -1 is ValueAnimator.INFINITE, so the animator repeats until cancelled, and each repeat
        // is one tick for RepeatCountListener.
        animator2.setRepeatCount(-1);
        animator2.addUpdateListener(new TileAnimationListener(this, 1));
        animator2.addListener(new RepeatCountListener(this));
        this.repeatAnimator = animator2;
        getPaint().setTextAlign(Paint.Align.CENTER);
    }

    public static final void reset(CountdownTile countdownTile) {
        countdownTile.setStatusRecord(0);
    }

    // 0 finishes the countdown, idleStatus stops it
    private final void setStatusRecord(int status) {
        this.count = status;
        ValueAnimator fadeAnim = this.fadeAnimator;
        ValueAnimator repeatAnim = this.repeatAnimator;
        if (this.count == 0) {
            // Finishing does not stop the repeating animator; it only slows it to linear 2000 ms
            // cycles, and with count at 0 its repeats no longer change anything.
            repeatAnim.setInterpolator(new LinearInterpolator());
            repeatAnim.setDuration(2000);
            fadeAnim.start();
            PageResult getPageResult = getPageResult();
            if (getPageResult != null) {
                // The casts require the page result to be an ItemActionHandler and the action
                // handler a ConnectivityToggle; a null result or a null handler skips the service
                // call.
                ActionHandler actionHandler = ((ItemActionHandler) getPageResult).pageManager.actionHandler;
                if (actionHandler != null) {
                    ControlCenterManager.startScreenService(((ConnectivityToggle) actionHandler).screen, 2);
                }
            }
        } else if (this.count == this.idleStatus) {
            this.alpha = 255;
            fadeAnim.start();
            repeatAnim.cancel();
            PageResult getPageResult2 = getPageResult();
            if (getPageResult2 != null) {
                ActionHandler actionHandler2 = ((ItemActionHandler) getPageResult2).pageManager.actionHandler;
                if (actionHandler2 != null) {
                    ControlCenterManager.startScreenService(((ConnectivityToggle) actionHandler2).screen, 3);
                }
            }
        } else {
            this.textColor = -1;
            invalidate();
        }
    }

    @Override
    public final void drawExtra(Canvas canvas) {
        Canvas canvas2 = canvas;
        getPaint().setColor(this.textColor);
        if (count > 0) {
            getPaint().setTextSize(0.22f * getWidth());
            canvas2.save();
            // Centers the text vertically: with height 200, ascent -30 and descent 8, the baseline
            // is 100 - (8 - 30) / 2 = 111.
            float centerY = ((float) (canvas.getHeight() / 2)) - ((getPaint().descent() + getPaint().ascent()) / 2.0f);
            canvas2.scale(this.scale, this.scale, getWidth() / 2.0f, getHeight() / 2.0f);
            canvas2.drawText(String.valueOf(this.count), getWidth() / 2.0f, centerY, getPaint());
            canvas2.restore();
        }
        // Example: width 200 and getPa() 15 give size 170, a stroke of 8, a ring radius near 36
        // and a dot radius near 15.5.
        float size = ((float) getWidth()) - (getPa() * 2.0f);
        getPaint().setAlpha(80);
        getPaint().setStyle(Paint.Style.STROKE);
        getPaint().setStrokeWidth(size / 21.25f);
        canvas2.drawCircle(((float) getWidth()) / 2.0f, ((float) getHeight()) / 2.0f, size / 4.72f, getPaint());
        getPaint().setAlpha(this.alpha);
        getPaint().setStyle(Paint.Style.FILL);
        if (count <= 0) {
            canvas2.drawCircle(((float) getWidth()) / 2.0f, ((float) getHeight()) / 2.0f, size / 10.968f, getPaint());
        }
    }

    public final void toggle() {
        ValueAnimator repeatAnim = this.repeatAnimator;
        if (this.count == this.idleStatus) {
            // Start a countdown from 3
            setStatusRecord(3);
            // Restores the 1000 ms decelerating timing, because a finished countdown left the
            // animator linear at 2000 ms.
            repeatAnim.setInterpolator(new DecelerateInterpolator(2.0f));
            repeatAnim.setDuration(1000);
            repeatAnim.start();
        } else if (this.count > 0) {
            // Stopping in mid-count returns to idle directly and bypasses setStatusRecord, so no
            // fade and no service call happen.
            repeatAnim.cancel();
            this.count = this.idleStatus;
            invalidate();
        } else {
            // Only count 0 reaches here, so a tap on a finished countdown runs the full idle path.
            setStatusRecord(this.idleStatus);
        }
    }

    public final int getFadeAlpha() {
        return this.alpha;
    }

    public final void setFadeAlpha(int fadeAlpha) {
        this.alpha = fadeAlpha;
    }
}
