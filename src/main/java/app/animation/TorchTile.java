/*
 * Draws a torch tile whose icon follows the torch state. refreshStatus sets the background and
 * swaps the icons' alphas at once. refreshStatusBasic only records the state and restarts a 500 ms
 * animator whose frames go to ViewAnimationUpdater. drawExtra then paints the icons inset by
 * getPa() on every side, and the alphas decide which icon shows. isOn caches the last torch state,
 * so both refresh calls act only on a change.
 */
package app.animation;

import app.control.TorchController;
import app.control.action.ControlItemView;
import app.control.action.ViewAnimationUpdater;

import android.animation.ValueAnimator;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.net.wifi.WifiManager;
import android.view.animation.DecelerateInterpolator;

import com.fensanor.icontrol.controlos.R;

/**
 * Torch tile that stacks two icons at the same bounds and shows one of them by alpha.
 */
public final class TorchTile extends ControlItemView {

    /**
     * Built with a single value, so 1.0 is its end value; it is restarted on each state change
     * seen by refreshStatusBasic.
     */
    public final ValueAnimator animator3;
    public final Drawable iconOff;
    public final Drawable iconOn;
    /**
     * Last torch state seen by either refresh call; false until the first refresh.
     */
    public boolean isOn;

    /**
     * Both icons and the animator are created once here and reused by every draw and refresh.
     */
    public TorchTile(Context context) {
        super(context);
        // The animator runs for 500 ms with deceleration. Its updates go to ViewAnimationUpdater.
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{1.0f});
        animator.setDuration(500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ViewAnimationUpdater(this, 2));
        this.animator3 = animator;
        this.iconOff = getContext().getDrawable(R.drawable.rounded_flashlight_off_24);
        this.iconOn = getContext().getDrawable(R.drawable.rounded_flashlight_on_24);
        // iconOn starts hidden, so only iconOff shows until the first refresh.
        this.iconOn.setAlpha(0);
    }

    @Override
    public final void drawExtra(Canvas canvas) {
        Drawable drawable;
        Canvas canvas2 = canvas;
        // Both icons are drawn in the same place, with iconOn on top. The alphas set in
        // refreshStatus decide which one is seen.
        if (!this.disableTouch) {
            Drawable drawable3 = this.iconOff;
            if (drawable3 != null) {
                // Bounds are the view inset by getPa() on all four sides: a 100-pixel tile with
                // getPa() of 12 gives the rectangle 12,12 to 88,88.
                drawable3.setBounds((int) getPa(), (int) getPa(), getWidth() - ((int) getPa()), getHeight() - ((int) getPa()));
            }
            Drawable drawable4 = this.iconOn;
            if (drawable4 != null) {
                drawable4.setBounds((int) getPa(), (int) getPa(), getWidth() - ((int) getPa()), getHeight() - ((int) getPa()));
            }
            Drawable drawable5 = this.iconOff;
            if (drawable5 != null) {
                drawable5.draw(canvas2);
            }
            // iconOff has already been drawn at this point, so the shared draw after the branch
            // paints iconOn second.
            drawable = this.iconOn;
            if (drawable == null) {
                return;
            }
        } else {
            // With touch disabled, only iconOff is drawn and it is forced opaque. After drawing it
            // gets back the alpha of the torch state, so enabling touch again shows one icon.
            Drawable drawable6 = this.iconOff;
            if (drawable6 != null) {
                drawable6.setAlpha(255);
            }
            Drawable drawable7 = this.iconOff;
            if (drawable7 != null) {
                drawable7.setBounds((int) getPa(), (int) getPa(), getWidth() - ((int) getPa()), getHeight() - ((int) getPa()));
            }
            drawable = this.iconOff;
            if (drawable == null) {
                return;
            }
        }
        drawable.draw(canvas2);
        if (this.disableTouch) {
            // drawable is iconOff whenever this runs, so it gets 0 when the torch is on and 255
            // when it is off, matching refreshStatus.
            drawable.setAlpha(this.isOn ? 0 : 255);
        }
    }

    @Override
    public final void refreshStatus(WifiManager wifiManager, AudioManager audioManager, TorchController torchController, BluetoothAdapter bluetoothAdapter, MediaController mediaController) {
        // This runs before the torch check, so the status colour is refreshed on every call even
        // when the torch state has not changed.
        updateStatusColor(wifiManager, audioManager, bluetoothAdapter);
        // This only acts when the torch state changes. With a null controller the branch runs on
        // every call and resets the tile to off.
        if (torchController == null || torchController.torchOn != this.isOn) {
            // With a controller present this copies torchOn, which the comparison above has shown
            // differs from the old isOn.
            this.isOn = torchController != null ? torchController.torchOn : false;
            if (this.isOn) {
                // On: the background is set, iconOn becomes fully opaque and iconOff fully
                // transparent; the off branch below does the reverse.
                setColorBg(Color.parseColor("#FCFAFA"));
                Drawable drawable = this.iconOn;
                if (drawable != null) {
                    drawable.setAlpha(255);
                }
                Drawable drawable2 = this.iconOff;
                if (drawable2 != null) {
                    drawable2.setAlpha(0);
                }
            } else {
                setColorBg(Color.parseColor("#30000000"));
                Drawable drawable3 = this.iconOn;
                if (drawable3 != null) {
                    drawable3.setAlpha(0);
                }
                Drawable drawable4 = this.iconOff;
                if (drawable4 != null) {
                    drawable4.setAlpha(255);
                }
            }
            // One invalidate covers both the background and the alpha changes, so drawExtra runs
            // with the new alphas.
            invalidate();
        }
    }

    @Override
    public final void refreshStatusBasic(WifiManager wifiManager, AudioManager audioManager, TorchController torchController, BluetoothAdapter bluetoothAdapter) {
        // As in refreshStatus, the status colour is updated before the change check.
        updateStatusColor(wifiManager, audioManager, bluetoothAdapter);
        // The new state is recorded and the animation restarts without touching the icon alphas. A
        // running animation is cancelled first so start() begins from the start.
        if (torchController == null || torchController.torchOn != this.isOn) {
            this.isOn = torchController != null ? torchController.torchOn : false;
            if (this.animator3.isRunning()) {
                this.animator3.cancel();
            }
            // Each change gives one 500 ms run; a second change within that time restarts the run
            // rather than queueing another.
            this.animator3.start();
        }
    }
}
