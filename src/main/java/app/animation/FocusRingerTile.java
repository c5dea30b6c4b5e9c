/*
 * Draws a tile with a tinted circle, two stacked alarm icons and a text label. When the ringer is
 * silent, the label switches to a two-line form with "On" below it. refreshStatus reads the ringer
 * mode and calls setFocus, which swaps the label text and restarts animator4, whose update
 * listener is a ViewAnimationUpdater given this tile. drawExtra draws each icon only while its
 * alpha is above zero, so an icon at alpha 0 costs nothing.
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
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.net.wifi.WifiManager;
import android.view.animation.DecelerateInterpolator;

import com.fensanor.icontrol.controlos.R;

public final class FocusRingerTile extends ControlItemView {

    public final Drawable iconPrimary;
    public final Drawable iconSecondary;
    public final Path clipPath = new Path();
    public String label;
    public boolean focused;
    public final ValueAnimator animator4;
    public int circleColor = Color.parseColor("#30000000");

    public FocusRingerTile(Context context) {
        super(context);
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{1.0f});
        animator.setDuration(1000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ViewAnimationUpdater(this, 3));
        this.animator4 = animator;
        this.iconPrimary = getContext().getDrawable(R.drawable.rounded_alarm_on_24);
        this.iconSecondary = getContext().getDrawable(R.drawable.rounded_alarm_24);
        // The secondary icon starts hidden, so only the primary icon shows until the alphas
        // change.
        this.iconSecondary.setAlpha(0);
        this.label = getContext().getString(R.string.focus_remainder_status);
        getPaint().setTextAlign(Paint.Align.LEFT);
        // Text size is 3.4% of the screen width, for example 36.72 px on a screen 1080 px wide.
        getPaint().setTextSize((((float) getResources().getDisplayMetrics().widthPixels) * 3.4f) / ((float) 100));
        getPaint().setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/SF-Pro-Display-Medium.otf"));
    }

    private final void setFocus(boolean focus) {
        // A refresh with an unchanged ringer state does nothing, so the animation runs only on a
        // real change.
        if (this.focused != focus) {
            this.focused = focus;
            this.label = this.focused ? getContext().getString(R.string.do_not_disturb_status) : getContext().getString(R.string.focus_remainder_status);
            // A running animation is cancelled before start(), so each change gets a fresh run.
            if (this.animator4.isRunning()) {
                this.animator4.cancel();
            }
            this.animator4.start();
        }
    }

    @Override
    public final void drawExtra(Canvas canvas) {
        Canvas canvas2 = canvas;
        // Sizes are fractions of getSize(): at size 632 the circle has radius 187.5 and its left
        // edge at 128, so its center sits at x 315.5.
        float radius = (((float) getSize()) * 375.0f) / ((float) 1264);
        float center = (((float) getSize()) * 128.0f) / ((float) 632);
        getPaint().setColor(this.circleColor);
        canvas2.drawCircle(center + radius, ((float) getSize()) / 2.0f, radius, getPaint());
        Path clip = this.clipPath;
        // The clip rectangle is built from the width and getSize() at the first draw and reused
        // afterwards.
        if (clip.isEmpty()) {
            clip.addRect(0.0f, 0.0f, (float) getWidth(), (float) getSize(), Path.Direction.CW);
        }
        canvas2.save();
        canvas2.clipPath(clip);
        if (this.iconSecondary != null && this.iconPrimary != null) {
            // Both icons share one square, which at size 632 spans 223 to 415 across and 216 to
            // 408 down, 192 px each way.
            this.iconSecondary.setBounds((int) ((((float) getSize()) * 223.0f) / ((float) 632)), (int) ((((float) getSize()) * 216.0f) / ((float) 632)), (int) ((((float) getSize()) * 415.0f) / ((float) 632)), (int) ((((float) getSize()) * 408.0f) / ((float) 632)));
            Drawable drawable = this.iconPrimary;
            if (drawable != null) {
                drawable.setBounds((int) ((((float) getSize()) * 223.0f) / ((float) 632)), (int) ((((float) getSize()) * 216.0f) / ((float) 632)), (int) ((((float) getSize()) * 415.0f) / ((float) 632)), (int) ((((float) getSize()) * 408.0f) / ((float) 632)));
            }
            Drawable drawable2 = this.iconSecondary;
            if (((float) drawable2.getAlpha()) > 0.0f) {
                Drawable drawable3 = this.iconSecondary;
                if (drawable3 != null) {
                    drawable3.draw(canvas2);
                }
            }
            Drawable drawable4 = this.iconPrimary;
            if (((float) drawable4.getAlpha()) > 0.0f) {
                Drawable drawable5 = this.iconPrimary;
                if (drawable5 != null) {
                    drawable5.draw(canvas2);
                }
            }
        }
        canvas2.restore();
        // A null label means nothing is drawn after the icons.
        if (this.label != null) {
            // The paint is left-aligned, so this x is the left edge of every label line.
            float labelX = (((float) getSize()) * 587.0f) / ((float) 632);
            getPaint().setColor(-1);
            if (this.focused) {
                // The label is split at its first space into two lines, with "On" below
                float baseline = (((float) getSize()) / 2.0f) + (getPaint().getTextSize() / 2.6f);
                String str = this.label;
                // The label must contain a space: otherwise indexOf returns -1 and substring(0,
                // -1) below throws.
                String substring = str.substring(this.label.indexOf(" ") + 1);
                canvas2.drawText(substring, labelX, baseline, getPaint());
                String str2 = this.label;
                String substring2 = str2.substring(0, this.label.indexOf(" "));
                canvas2.drawText(substring2, labelX, (((float) getSize()) / 2.0f) - ((getPaint().getTextSize() * 7.6f) / 9.0f), getPaint());
                // The reduced alpha stays on the shared paint until the next draw resets it
                // through setColor(circleColor).
                getPaint().setAlpha(120);
                canvas2.drawText("On", labelX, (((float) getSize()) / 2.0f) + (getPaint().getTextSize() * 1.59f), getPaint());
                return;
            }
            String str3 = this.label;
            canvas2.drawText(str3, labelX, (((float) getSize()) / 2.0f) + (getPaint().getTextSize() / ((float) 3)), getPaint());
        }
    }

    @Override
    public final void refreshStatus(WifiManager wifiManager, AudioManager audioManager, TorchController torchController, BluetoothAdapter bluetoothAdapter, MediaController mediaController) {
        updateStatusColor(wifiManager, audioManager, bluetoothAdapter);
        // Ringer mode 0 is AudioManager.RINGER_MODE_SILENT; a null AudioManager counts as not
        // focused.
        setFocus(audioManager != null && audioManager.getRingerMode() == 0);
    }

    public final Path getClipPath() {
        return this.clipPath;
    }

    public final boolean getFocused() {
        return this.focused;
    }

    public final void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public final Drawable getIconPrimary() {
        return this.iconPrimary;
    }

    public final Drawable getIconSecondary() {
        return this.iconSecondary;
    }
}
