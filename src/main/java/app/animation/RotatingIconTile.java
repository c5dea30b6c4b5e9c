/*
 * Draws a tile from two pairs of drawables, each pair a circle and a drop. refreshStatus picks the
 * visible pair by setting alphas and the background color. drawExtra draws both drops fixed and
 * both circles turned by rotation degrees about the tile center. rotateAnimator, a 500 ms
 * decelerating ValueAnimator, has a ViewAnimationUpdater for this tile, and setIconAngle is the
 * setter for rotation. While disableTouch is set, drawExtra shows only rotatingRing and
 * fixedIconFront, unrotated.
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

public final class RotatingIconTile extends ControlItemView {

    public final Drawable rotatingIcon;
    public final Drawable rotatingRing;
    public final Drawable fixedIconFront;
    public final Drawable fixedIconBack;
    public final ValueAnimator rotateAnimator;
    public float rotation;
    public boolean on;

    public RotatingIconTile(Context context) {
        super(context);
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{1.0f});
        animator.setDuration(500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ViewAnimationUpdater(this, 4));
        this.rotateAnimator = animator;
        this.rotatingRing = getContext().getDrawable(R.drawable.ultra_low_power_circle_off);
        this.fixedIconFront = getContext().getDrawable(R.drawable.ultra_low_power_drop_off);
        this.rotatingIcon = getContext().getDrawable(R.drawable.ultra_low_power_circle);
        this.fixedIconBack = getContext().getDrawable(R.drawable.ultra_low_power_drop);
        // rotatingIcon and fixedIconBack start hidden, so rotatingRing and fixedIconFront show
        // until the first refreshStatus.
        if (this.fixedIconBack != null) {
            this.fixedIconBack.setAlpha(0);
        }
        if (this.rotatingIcon != null) {
            this.rotatingIcon.setAlpha(0);
        }
    }

    @Override
    public final void drawExtra(Canvas canvas) {
        Canvas canvas2 = canvas;
        // This branch forces rotatingRing and fixedIconFront to full alpha and leaves them there,
        // so they stay visible in the normal branch until refreshStatus sets the alphas again.
        if (this.disableTouch) {
            Drawable drawable = this.rotatingRing;
            if (drawable != null) {
                drawable.setAlpha(255);
            }
            Drawable drawable2 = this.fixedIconFront;
            if (drawable2 != null) {
                drawable2.setAlpha(255);
            }
            Drawable drawable3 = this.rotatingRing;
            if (drawable3 != null) {
                // Every drawable gets the same bounds: the tile inset on each side by getPa(),
                // truncated to int.
                drawable3.setBounds((int) getPa(), (int) getPa(), getWidth() - ((int) getPa()), getHeight() - ((int) getPa()));
            }
            Drawable drawable4 = this.fixedIconFront;
            if (drawable4 != null) {
                drawable4.setBounds((int) getPa(), (int) getPa(), getWidth() - ((int) getPa()), getHeight() - ((int) getPa()));
            }
            Drawable drawable5 = this.rotatingRing;
            if (drawable5 != null) {
                drawable5.draw(canvas2);
            }
            Drawable drawable6 = this.fixedIconFront;
            if (drawable6 != null) {
                drawable6.draw(canvas2);
            }
        } else {
            Drawable drawable7 = this.rotatingRing;
            if (drawable7 != null) {
                drawable7.setBounds((int) getPa(), (int) getPa(), getWidth() - ((int) getPa()), getHeight() - ((int) getPa()));
            }
            Drawable drawable8 = this.rotatingIcon;
            if (drawable8 != null) {
                drawable8.setBounds((int) getPa(), (int) getPa(), getWidth() - ((int) getPa()), getHeight() - ((int) getPa()));
            }
            Drawable drawable9 = this.fixedIconBack;
            if (drawable9 != null) {
                drawable9.setBounds((int) getPa(), (int) getPa(), getWidth() - ((int) getPa()), getHeight() - ((int) getPa()));
            }
            Drawable drawable10 = this.fixedIconFront;
            if (drawable10 != null) {
                drawable10.setBounds((int) getPa(), (int) getPa(), getWidth() - ((int) getPa()), getHeight() - ((int) getPa()));
            }
            // The drops are drawn before the rotated layer, so the circles lie above them.
            Drawable drawable11 = this.fixedIconBack;
            if (drawable11 != null) {
                drawable11.draw(canvas2);
            }
            Drawable drawable12 = this.fixedIconFront;
            if (drawable12 != null) {
                drawable12.draw(canvas2);
            }
            // Only the circle drawables are rotated
            canvas2.save();
            // The angle is in degrees about the tile center, and restore() below keeps the
            // rotation from reaching later drawing.
            canvas2.rotate(this.rotation, ((float) getWidth()) / 2.0f, ((float) getHeight()) / 2.0f);
            Drawable drawable13 = this.rotatingRing;
            if (drawable13 != null) {
                drawable13.draw(canvas2);
            }
            Drawable drawable14 = this.rotatingIcon;
            if (drawable14 != null) {
                drawable14.draw(canvas2);
            }
            canvas2.restore();
        }
    }

    @Override
    public final void refreshStatus(WifiManager wifiManager, AudioManager audioManager, TorchController torchController, BluetoothAdapter bluetoothAdapter, MediaController mediaController) {
        updateStatusColor(wifiManager, audioManager, bluetoothAdapter);
        // on is true unless a TorchController is present with torchLevel 1, so a null controller
        // counts as on.
        this.on = !(torchController != null ? torchController.torchLevel == 1 : false);
        // Each refresh resets the angle to 0, so a refresh during the animation snaps the circles
        // back until the next setIconAngle.
        this.rotation = 0.0f;
        // On shows rotatingIcon and fixedIconBack over #FCFAFA; off shows rotatingRing and
        // fixedIconFront over #30000000. Drawables at alpha 0 are still drawn but leave no mark.
        if (this.on) {
            setColorBg(Color.parseColor("#FCFAFA"));
            Drawable drawable = this.rotatingIcon;
            if (drawable != null) {
                drawable.setAlpha(255);
            }
            Drawable drawable2 = this.fixedIconBack;
            if (drawable2 != null) {
                drawable2.setAlpha(255);
            }
            Drawable drawable3 = this.rotatingRing;
            if (drawable3 != null) {
                drawable3.setAlpha(0);
            }
            Drawable drawable4 = this.fixedIconFront;
            if (drawable4 != null) {
                drawable4.setAlpha(0);
            }
        } else {
            setColorBg(Color.parseColor("#30000000"));
            Drawable drawable5 = this.fixedIconBack;
            if (drawable5 != null) {
                drawable5.setAlpha(0);
            }
            Drawable drawable6 = this.rotatingIcon;
            if (drawable6 != null) {
                drawable6.setAlpha(0);
            }
            Drawable drawable7 = this.fixedIconFront;
            if (drawable7 != null) {
                drawable7.setAlpha(255);
            }
            Drawable drawable8 = this.rotatingRing;
            if (drawable8 != null) {
                drawable8.setAlpha(255);
            }
        }
        // Makes the new alphas, background and angle appear on the next draw.
        invalidate();
    }

    public final boolean getOn() {
        return this.on;
    }

    /**
     * Only stores the angle; nothing here triggers a redraw.
     */
    public final void setIconAngle(float angle) {
        this.rotation = angle;
    }

    public final Drawable getRotatingIcon() {
        return this.rotatingIcon;
    }

    public final Drawable getRotatingRing() {
        return this.rotatingRing;
    }

    public final Drawable getFixedIconFront() {
        return this.fixedIconFront;
    }

    public final Drawable getFixedIconBack() {
        return this.fixedIconBack;
    }
}
