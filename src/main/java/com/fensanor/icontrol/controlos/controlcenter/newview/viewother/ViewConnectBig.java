/*
 * Draws a large control-center tile of seven rounded rows, each with a status circle, a label and
 * a dimmer status line, with a drawable laid over the whole block. onDraw builds the row shapes
 * and circle bounds once, on the first draw, and then hands off to the base class, which calls
 * back into drawExtra. updateStatusColor reads system connectivity state into rowColors and ssid
 * and then asks for a redraw. The three row lists share one index order, and drawExtra treats the
 * dim translucent white in rowColors as the sign that a row is off.
 */
package com.fensanor.icontrol.controlos.controlcenter.newview.viewother;

import app.controlcenter.pages.PageClickListener;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.control.action.ControlItemView;

import java.util.ArrayList;

import support.Interpolator;

import app.control.NetworkStateUtils;

public final class ViewConnectBig
extends ControlItemView {
    /**
     * One path holds all seven rounded row backgrounds, so drawExtra fills them in a single
     * drawPath call.
     */
    public final Path rowPath;
    /**
     * Circle bounds per row are added in onDraw, so this list is empty until the first draw and
     * drawExtra draws only as many rows as it holds.
     */
    public final ArrayList<RectF> rowBounds;
    /**
     * Seven colors in the same order as rowLabels; updateStatusColor replaces them by index, and
     * the translucent white value means off.
     */
    public final ArrayList<Integer> rowColors;
    public final ArrayList<String> rowLabels;
    public Drawable icon2;
    /**
     * touchX and touchY keep the position where the latest press went down.
     */
    public float touchX;
    public float touchY;
    /**
     * Set on each updateStatusColor call to the connected network's name or the off text, and
     * shown only in row 2.
     */
    public String ssid;

    public ViewConnectBig(Context context) {
        super(context);
        this.rowPath = new Path();
        this.rowBounds = new ArrayList<RectF>();
        this.rowColors = new ArrayList();
        this.rowLabels = new ArrayList();
        this.setup();
    }

    public ViewConnectBig(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.rowPath = new Path();
        this.rowBounds = new ArrayList<RectF>();
        this.rowColors = new ArrayList();
        this.rowLabels = new ArrayList();
        this.setup();
    }

    /**
     * Both constructors call this after creating the lists, so the lists are ready before any
     * color or label is added.
     */
    public final void setup() {
        this.setBig(true);
        this.setDrawBg(false);
        this.setEnableAnim(false);
        // Text size is 18% of the cell size, e.g. 18 for a size of 100.
        this.getPaint().setTextSize(this.getSize() * 0.18f);
        this.icon2 = this.getContext().getDrawable(2131231093);
        // All seven rows start in the off color until updateStatusColor has run.
        this.rowColors.add(Color.parseColor((String)"#30ffffff"));
        this.rowColors.add(Color.parseColor((String)"#30ffffff"));
        this.rowColors.add(Color.parseColor((String)"#30ffffff"));
        this.rowColors.add(Color.parseColor((String)"#30ffffff"));
        this.rowColors.add(Color.parseColor((String)"#30ffffff"));
        this.rowColors.add(Color.parseColor((String)"#30ffffff"));
        this.rowColors.add(Color.parseColor((String)"#30ffffff"));
        // Labels are added in the same order as the colors that updateStatusColor sets (airplane,
        // Bluetooth, Wi-Fi, mobile data, sync, hotspot, location by the checks it makes).
        this.rowLabels.add(this.getContext().getString(2131886122));
        this.rowLabels.add(this.getContext().getString(2131886142));
        this.rowLabels.add(this.getContext().getString(2131886577));
        this.rowLabels.add(this.getContext().getString(2131886207));
        this.rowLabels.add(this.getContext().getString(2131886521));
        this.rowLabels.add(this.getContext().getString(2131886275));
        this.rowLabels.add(this.getContext().getString(2131886293));
        this.setOnClickListener(new PageClickListener(this, 16));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Geometry is built only while the path is empty, so a later change of getSize or getPa
        // does not rebuild it.
        if (this.rowPath.isEmpty()) {
            // Example with getSize 100 and getPa 8: row height f is 84, circle diameter f2 is
            // about 49.8, corner radius f3 is 29, circle inset f4 is about 17.1, and the right
            // edge f5 is 392.
            float f = (float)this.getSize() - (float)((2 * this.getPa()));
            float f2 = f * 128.0f / 216.0f;
            float f3 = 58.0f * f / 168.0f;
            float f4 = 44.0f * f / 216.0f;
            float f5 = (float)this.getSize() * 4.0f - (float)this.getPa();
            for (int i = 0; i < 7; ++i) {
                // Each row starts one cell below the previous one, so with the example numbers row
                // 1 runs from 108 to 192, leaving a gap of 2*getPa between rows.
                float f6 = (float)this.getPa() + (float)((float)this.getSize() * (float)i);
                float f7 = f6 + f;
                this.rowPath.addRoundRect((float)this.getPa(), f6, f5, f7, f3, f3, Path.Direction.CW);
                float f8 = f6 + f4;
                float f9 = (float)this.getPa() + f4;
                float f10 = (float)this.getPa() + f4 + f2;
                // The circle is a square of side f2, inset f4 from the row's left edge and top.
                this.rowBounds.add(new RectF(f9, f8, f10, f8 + f2));
            }
            // The icon spans four cells wide and seven tall minus padding, e.g. (8, 8, 392, 692)
            // with the example numbers.
            Drawable drawable = this.icon2;
            if (drawable != null) {
                float f11 = (float)this.getPa();
                int n = (int)f11;
                float f12 = (float)this.getPa();
                int n2 = (int)f12;
                float f13 = (float)this.getSize() * 4.0f - (float)this.getPa();
                int n3 = (int)f13;
                float f14 = (float)this.getSize();
                float f15 = (float)7 * f14 - (float)this.getPa();
                drawable.setBounds(n, n2, n3, (int)f15);
            }
        }
        super.onDraw(canvas);
    }

    @Override
    public final void drawExtra(Canvas canvas) {
        this.getPaint().setStyle(Paint.Style.FILL);
        this.getPaint().setColor(this.getColorBg());
        canvas.drawPath(this.rowPath, this.getPaint());
        float f = this.getPa();
        // The x of both text lines is shared by every row and is computed once per draw from the
        // row height and padding.
        float f2 = Interpolator.interpolate((float)this.getSize() - (float)((2 * this.getPa())), (int)200, (float)216.0f, (float)f);
        for (int i = 0; i < this.rowBounds.size(); ++i) {
            this.getPaint().setColor(((Number)this.rowColors.get(i)).intValue());
            canvas.drawOval(this.rowBounds.get(i), this.getPaint());
            // setColor also resets the alpha, which undoes the dimming applied to the previous
            // row's status line.
            this.getPaint().setColor(-1);
            this.getPaint().setTextAlign(Paint.Align.LEFT);
            // The label baseline sits half a padding above the circle's vertical center.
            canvas.drawText(this.rowLabels.get(i), f2, ((Number)this.rowBounds.get(i).centerY()).floatValue() - (float)this.getPa() / 2.0f, this.getPaint());
            // Alpha 130 of 255 dims the status line under the label.
            this.getPaint().setAlpha(130);
            Integer n = (Integer)this.rowColors.get(i);
            int n2 = Color.parseColor((String)"#30ffffff");
            String string;
            // Inactive rows show the off text; the Wi-Fi row shows the network name when known
            if (n != null && n == n2) {
                string = this.getContext().getString(2131886438);
            } else {
                string = i == 2 && this.ssid != null ? this.ssid : this.getContext().getString(2131886448);
            }
            // The status baseline sits one text height plus a quarter padding below the circle's
            // center.
            canvas.drawText(string, f2, this.getPaint().getTextSize() + ((float)this.getPa() / 4.0f + this.rowBounds.get(i).centerY()), this.getPaint());
        }
        Drawable drawable = this.icon2;
        if (drawable != null) {
            drawable.draw(canvas);
        }
        this.getPaint().setColor(-1);
    }

    @Override
    public final void updateStatusColor(WifiManager wifiManager, AudioManager audioManager, BluetoothAdapter bluetoothAdapter) {
        super.updateStatusColor(wifiManager, audioManager, bluetoothAdapter);
        // The index-based set calls below need all seven entries, so with fewer the method returns
        // before touching them.
        if (this.rowColors.size() < 7) {
            return;
        }
        Context context = this.getContext();
        // Any exception while reading Wi-Fi state leaves ssid set to the same off text as the
        // other fallbacks.
        try {
            Context context2 = context.getApplicationContext();
            Object object = context2.getSystemService("wifi");
            WifiManager wifiManager2 = (WifiManager)object;
            if (wifiManager2.isWifiEnabled()) {
                WifiInfo wifiInfo = wifiManager2.getConnectionInfo();
                if (wifiInfo != null) {
                    NetworkInfo.DetailedState detailedState = WifiInfo.getDetailedStateOf(wifiInfo.getSupplicantState());
                    // Only a supplicant state that maps to CONNECTED or OBTAINING_IPADDR counts as
                    // connected; every other state gives the off text.
                    if (detailedState == NetworkInfo.DetailedState.CONNECTED || detailedState == NetworkInfo.DetailedState.OBTAINING_IPADDR) {
                        this.ssid = wifiInfo.getSSID();
                    } else {
                        this.ssid = context.getString(2131886448);
                    }
                } else {
                    this.ssid = context.getString(2131886448);
                }
            } else {
                this.ssid = context.getString(2131886448);
            }
        }
        catch (Exception exception) {
            this.ssid = context.getString(2131886448);
        }
        // Each row gets its own "on" color or the shared off color; airplane mode uses index 0 and
        // location index 6.
        int n = NetworkStateUtils.isAirplaneModeOn((Context)this.getContext()) ? Color.parseColor((String)"#FF9500") : Color.parseColor((String)"#30ffffff");
        this.rowColors.set(0, n);
        boolean bl = bluetoothAdapter != null && bluetoothAdapter.isEnabled();
        int n2 = bl ? Color.parseColor((String)"#007AFF") : Color.parseColor((String)"#30ffffff");
        this.rowColors.set(1, n2);
        // The Wi-Fi row's color comes from the passed-in manager, while ssid above came from the
        // application context's own manager; a null manager or adapter counts as off.
        boolean bl2 = wifiManager != null && wifiManager.isWifiEnabled();
        int n3 = bl2 ? Color.parseColor((String)"#007AFF") : Color.parseColor((String)"#30ffffff");
        this.rowColors.set(2, n3);
        int n4 = NetworkStateUtils.isMobileDataEnabled((Context)this.getContext()) ? Color.parseColor((String)"#34C759") : Color.parseColor((String)"#30ffffff");
        this.rowColors.set(3, n4);
        int n5 = ContentResolver.getMasterSyncAutomatically() ? Color.parseColor((String)"#5856D6") : Color.parseColor((String)"#30ffffff");
        this.rowColors.set(4, n5);
        int n6 = NetworkStateUtils.isWifiHotspotEnabled((Context)this.getContext()) ? Color.parseColor((String)"#34C85A") : Color.parseColor((String)"#30ffffff");
        this.rowColors.set(5, n6);
        int n7 = NetworkStateUtils.isLocationEnabled((Context)this.getContext()) ? Color.parseColor((String)"#007AFF") : Color.parseColor((String)"#30ffffff");
        this.rowColors.set(6, n7);
        // Asks for a redraw so drawExtra picks up the new colors and ssid.
        this.invalidate();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN, so only the start of a press is recorded.
        if (motionEvent.getAction() == 0) {
            this.touchX = motionEvent.getX();
            this.touchY = motionEvent.getY();
        }
        // Passing the event on keeps the click listener from setup working.
        return super.onTouchEvent(motionEvent);
    }
}
