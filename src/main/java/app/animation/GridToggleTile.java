/*
 * Draws a settings tile with seven dots colored by device state: airplane mode, Bluetooth, Wi-Fi,
 * mobile data, hotspot, automatic sync and location. updateStatusColor reads each state, stores
 * one color per dot and invalidates the tile. drawExtra computes the dot rectangles on its first
 * draw, then paints each dot in its color with the settings icon on top. Clicks go to a
 * PageClickListener, and onTouchEvent records where the last press went down.
 */
package app.animation;

import app.control.NetworkStateUtils;
import app.controlcenter.pages.PageClickListener;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.view.MotionEvent;

import app.control.action.ControlItemView;

import com.fensanor.icontrol.controlos.R;
import support.Interpolator;

public final class GridToggleTile extends ControlItemView {

    /**
     * Each RectF is set once in drawExtra and reused by every later draw.
     */
    public final RectF dotBottomLeft = new RectF();
    public final RectF dotTopRight = new RectF();
    public final RectF dotTopLeft = new RectF();
    public final RectF centerBottomRight = new RectF();
    public final RectF centerTopLeft = new RectF();
    public final RectF centerBottomLeft = new RectF();
    public final RectF centerTopRight = new RectF();
    public final Drawable settingsIcon;
    public final RectF bounds = new RectF();
    /**
     * Every dot starts in the translucent white of the off state until updateStatusColor runs.
     */
    public int colorOrange = Color.parseColor("#30ffffff");
    public int colorBluetooth = Color.parseColor("#30ffffff");
    public int colorWifi = Color.parseColor("#30ffffff");
    public int colorCellular = Color.parseColor("#30ffffff");
    public int colorGreen = Color.parseColor("#30ffffff");
    public int colorSync = Color.parseColor("#30ffffff");
    public int colorLocation = Color.parseColor("#30ffffff");
    /**
     * Zero means the layout has not been computed yet; once drawExtra sets it, the positions stay
     * cached.
     */
    public int size2;
    public float touchX;
    public float touchY;

    public GridToggleTile(Context context) {
        super(context);
        this.settingsIcon = getContext().getDrawable(R.drawable.rounded_settings_24);
        setOnClickListener(new PageClickListener(this, 17));
    }

    @Override
    public final void drawExtra(Canvas canvas) {
        RectF rectF;
        RectF rectF2;
        RectF rectF3;
        RectF rectF4;
        RectF rectF5;
        Canvas canvas2 = canvas;
        // The dot layout is computed once, on the first draw
        if (this.size2 == 0) {
            this.size2 = (int) ((((float) getWidth()) - (getPa() * 2.0f)) * 1.0f);
            // Example: width 200 and getPa() 15 give size2 170, so each dot is 63.75 px wide, and
            // dotOffset is 15 + 14, because size2 / 12 is integer division.
            float dotSize = (((float) this.size2) * 18.0f) / ((float) 48);
            float dotOffset = getPa() + (this.size2 / 12);
            this.dotTopLeft.set(dotOffset, dotOffset, dotOffset + dotSize, dotOffset + dotSize);
            this.dotTopRight.set((((float) getWidth()) - dotOffset) - dotSize, dotOffset, ((float) getWidth()) - dotOffset, dotOffset + dotSize);
            this.dotBottomLeft.set(dotOffset, (((float) getHeight()) - dotOffset) - dotSize, dotOffset + dotSize, ((float) getHeight()) - dotOffset);
            // With size2 170 the four inner dots are 28.6875 px wide; their left and top edges use
            // centerOffset, and their right and bottom edges use dotOffset.
            float centerSize = (((float) this.size2) * 81.0f) / ((float) 480);
            float centerOffset = Interpolator.interpolate(this.size2, 26.0f, (float) 48, getPa());
            this.centerTopLeft.set(centerOffset, centerOffset, centerOffset + centerSize, centerOffset + centerSize);
            this.centerTopRight.set((((float) getWidth()) - dotOffset) - centerSize, centerOffset, ((float) getWidth()) - dotOffset, centerOffset + centerSize);
            this.centerBottomLeft.set(centerOffset, (((float) getHeight()) - dotOffset) - centerSize, centerOffset + centerSize, ((float) getHeight()) - dotOffset);
            this.centerBottomRight.set((((float) getWidth()) - dotOffset) - centerSize, (((float) getHeight()) - dotOffset) - centerSize, ((float) getWidth()) - dotOffset, ((float) getHeight()) - dotOffset);
            // bounds spans from the top-left inner dot to the bottom-right one.
            this.bounds.set(this.centerTopLeft.left, this.centerTopLeft.top, this.centerBottomRight.right, this.centerBottomRight.bottom);
            Drawable drawable = this.settingsIcon;
            if (drawable != null) {
                // The settings icon fills the tile inset by getPa() on every side, and it is drawn
                // last so it lies over the dots.
                drawable.setBounds((int) getPa(), (int) getPa(), (int) (((float) getWidth()) - getPa()), (int) (((float) getHeight()) - getPa()));
            }
        }
        getPaint().setColor(this.colorOrange);
        RectF rectF8 = this.dotTopLeft;
        canvas2.drawOval(rectF8, getPaint());
        getPaint().setColor(this.colorBluetooth);
        RectF rectF9 = this.dotTopRight;
        canvas2.drawOval(rectF9, getPaint());
        getPaint().setColor(this.colorWifi);
        rectF = this.dotBottomLeft;
        canvas2.drawOval(rectF, getPaint());
        getPaint().setColor(this.colorCellular);
        rectF2 = this.centerTopLeft;
        canvas2.drawOval(rectF2, getPaint());
        getPaint().setColor(this.colorGreen);
        rectF3 = this.centerBottomLeft;
        canvas2.drawOval(rectF3, getPaint());
        getPaint().setColor(this.colorSync);
        rectF4 = this.centerTopRight;
        canvas2.drawOval(rectF4, getPaint());
        getPaint().setColor(this.colorLocation);
        rectF5 = this.centerBottomRight;
        canvas2.drawOval(rectF5, getPaint());
        Drawable drawable2 = this.settingsIcon;
        if (drawable2 != null) {
            drawable2.draw(canvas2);
        }
    }

    @Override
    public final void updateStatusColor(WifiManager wifiManager, AudioManager audioManager, BluetoothAdapter bluetoothAdapter) {
        int parseColor;
        int parseColor2;
        super.updateStatusColor(wifiManager, audioManager, bluetoothAdapter);
        // Each state maps to its own on color, and every off state uses the same translucent
        // #30ffffff.
        if (NetworkStateUtils.isAirplaneModeOn(getContext())) {
            parseColor = Color.parseColor("#FF9500");
        } else {
            parseColor = Color.parseColor("#30ffffff");
        }
        this.colorOrange = parseColor;
        // A null adapter, like a null WifiManager below, counts as off.
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            parseColor2 = Color.parseColor("#30ffffff");
        } else {
            parseColor2 = Color.parseColor("#007AFF");
        }
        this.colorBluetooth = parseColor2;
        this.colorWifi = (wifiManager == null || !wifiManager.isWifiEnabled()) ? Color.parseColor("#30ffffff") : Color.parseColor("#007AFF");
        int parseColor3 = NetworkStateUtils.isMobileDataEnabled(getContext()) ? Color.parseColor("#34C759") : Color.parseColor("#30ffffff");
        this.colorCellular = parseColor3;
        this.colorGreen = NetworkStateUtils.isWifiHotspotEnabled(getContext()) ? Color.parseColor("#34C85A") : Color.parseColor("#30ffffff");
        // Sync reads ContentResolver's global automatic-sync flag, not a per-account setting.
        int parseColor4 = ContentResolver.getMasterSyncAutomatically() ? Color.parseColor("#5856D6") : Color.parseColor("#30ffffff");
        this.colorSync = parseColor4;
        this.colorLocation = NetworkStateUtils.isLocationEnabled(getContext()) ? Color.parseColor("#007AFF") : Color.parseColor("#30ffffff");
        // drawExtra only reads the color fields, so this redraw is what shows the new states.
        invalidate();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Action 0 is MotionEvent.ACTION_DOWN. Only the press point is kept, and the event still
        // goes to the superclass so click handling continues.
        if (event.getAction() == 0) {
            this.touchX = event.getX();
            this.touchY = event.getY();
        }
        return super.onTouchEvent(event);
    }
}
