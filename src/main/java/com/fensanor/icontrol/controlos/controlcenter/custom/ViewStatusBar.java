/*
 * Draws a two-line carrier readout with signal icons and a battery gauge directly onto the canvas.
 * updateStatus reads the battery intent into batteryState and plugged, and reads
 * SubscriptionManager and TelephonyManager for carrier names and signal icons. It then measures
 * the text, marks the icon bounds dirty and invalidates. onDraw lays everything out from those
 * fields, with every size derived from the smaller screen side. A receiver is registered while the
 * view is attached and removed on detach; updateStatus is also called directly when no sticky
 * battery intent comes back.
 */
package com.fensanor.icontrol.controlos.controlcenter.custom;

import kotlin.jvm.internal.Intrinsics;

import app.control.ControlHelper;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.SignalStrength;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import app.system.BatteryState;

import strings.StringFormatter;

import java.util.List;

/**
 * A custom {@link View} that displays a status bar with icons and text.
 */
public final class ViewStatusBar extends View {
    /**
     * Shared by every drawing step. Its text size changes for some strings and is set back to 3.7%
     * of screenWidth each time, because later draws and the measurement in updateStatus rely on
     * it.
     */
    public final Paint paint;
    public final Rect topBounds;
    public final Rect textBounds;
    /**
     * The canvas is shifted up by this dimension while drawing.
     */
    public final float scrollOffset;
    /**
     * Holds the smaller screen side, not necessarily the width. It is the unit for text size,
     * stroke, margins and baselines.
     */
    public final int screenWidth;
    public boolean plugged;
    public String topText;
    public String bottomText;
    public BatteryState batteryState;
    public Drawable topIcon;
    public Drawable bottomIcon;
    /**
     * updateStatus sets this so onDraw recomputes icon bounds once and then clears it; otherwise
     * the old bounds are kept.
     */
    public boolean boundsDirty;

    /**
     * Constructor to initialize the {@link ViewStatusBar}.
     *
     * @param context   The context of the view.
     * @param attributes The attribute set.
     */
    public ViewStatusBar(Context context, AttributeSet attributes) {
        super(context, attributes);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributes, "attrs");
        screenWidth = ControlHelper.getSmallerScreenSide(context);
        Paint paint = new Paint(1);
        paint.setColor(-1);
        paint.setTextSize(0.037f * (float) screenWidth);
        paint.setStrokeWidth(0.0025f * (float) screenWidth);
        paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/SF-Pro-Display-Regular.otf"));
        this.paint = paint;
        topBounds = new Rect();
        textBounds = new Rect();
        scrollOffset = context.getResources().getDimension(2131165195);
    }

    /**
     * Get the drawable for a specific level.
     *
     * @param level   The level index, or -1 for none.
     * @return Drawable for the specified level.
     */
    public final Drawable iconForLevel(Integer level) {
        // Null or -1 give no icon, and 0 to 3 each have their own drawable. Every other value,
        // whether 4 and above or another negative such as -2, falls through to the last drawable.
        if (level == null || level == -1) {
            return null;
        }

        return switch (level) {
            case 0 -> getResources().getDrawable(2131231229, null);
            case 1 -> getResources().getDrawable(2131231230, null);
            case 2 -> getResources().getDrawable(2131231231, null);
            case 3 -> getResources().getDrawable(2131231232, null);
            default -> getResources().getDrawable(2131231233, null);
        };
    }


    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        canvas.save();
        // Undone by the restore at the end, so the shift never builds up across frames.
        canvas.translate(0.0f, -scrollOffset);
        // The bottom baseline's distance from the view's bottom, 0.9% of screenWidth (9.72 px at
        // 1080). After the bottom line is drawn it grows by 1.5 text heights, so the top line sits
        // above it.
        float initY = (float) screenWidth * 0.009f;
        Paint paint = this.paint;
        // Reset each frame, because the battery text leaves the paint right- or centre-aligned.
        paint.setTextAlign(Paint.Align.LEFT);
        if (bottomText != null) {
            Intrinsics.checkNotNull(bottomText);
            canvas.drawText(bottomText, (float) screenWidth / 5.5f, (float) getHeight() - initY, paint);
            initY += (float) textBounds.height() * 1.5f;
        }
        if (topText != null) {
            Intrinsics.checkNotNull(topText);
            canvas.drawText(topText, (float) screenWidth / 5.5f, (float) getHeight() - initY, paint);
        }

        // Icons are 1.15 text sizes wide (about 46 px at 1080) and start at screenWidth/8.3, left
        // of the text at screenWidth/5.5.
        float iconSize = 1.15f * paint.getTextSize();
        float left = (float) screenWidth / 8.3f;
        if (boundsDirty) {
            Drawable top;
            float d;
            if (topIcon != null) {
                // The bottom edge sits on the current baseline, and the height follows the
                // drawable's aspect ratio. For example, a 40×30 drawable at 46 px wide is 34.5 px
                // tall.
                d = (float) getHeight() - initY;
                top = topIcon;
                Intrinsics.checkNotNull(top);
                Intrinsics.checkNotNull(topIcon);
                top.setBounds((int) left, (int) (d - iconSize * (float) top.getIntrinsicHeight() / (float) topIcon.getIntrinsicWidth()), (int) (left + iconSize), (int) d);
            }

            if (bottomIcon != null) {
                // The bottom icon always sits on the bottom baseline, whatever initY has become.
                d = (float) getHeight() - 0.009f * (float) screenWidth;
                top = bottomIcon;
                Intrinsics.checkNotNull(top);
                Intrinsics.checkNotNull(bottomIcon);
                top.setBounds((int) left, (int) (d - iconSize * (float) top.getIntrinsicHeight() / (float) bottomIcon.getIntrinsicWidth()), (int) (left + iconSize), (int) d);
            }

            boundsDirty = false;
        }

        if (topIcon != null) {
            topIcon.draw(canvas);
        }

        if (bottomIcon != null) {
            bottomIcon.draw(canvas);
        }

        if (batteryState != null) {
            paint.setAlpha(60);
            paint.setStyle(Paint.Style.STROKE);
            // The gauge is drawn 0.4% of screenWidth lower than the text baseline, and initY is
            // restored afterwards.
            initY -= ((float) screenWidth * 0.004f);
            // The factor 70/35 makes the body twice as wide as its height of 0.85 icon sizes.
            // width is a seventh of that height and serves as both the inset and the cap unit. At
            // 1080 this gives a height of 39.06, a body of 78.12, a width of 5.58 and an inner
            // width of 66.96.
            float batteryWidth = (float) 70 * (0.85f * iconSize) / (float) 35;
            float width = 0.85f * iconSize / (float) 7;
            float innerWidth = batteryWidth - 2.0f * width;
            Paint batteryPaint = paint;
            // The body's right edge stays the icon margin plus one width from the view's right
            // side, which leaves room for the cap.
            float rectRight = (float) getWidth() - left - width;
            float rectLeft = rectRight - batteryWidth;
            float rectTop = (float) getHeight() - initY - 0.85f * iconSize;
            float rectBottom = (float) getHeight() - initY;
            canvas.drawRoundRect(rectLeft, rectTop, rectRight, rectBottom, batteryWidth / 8.0f, batteryWidth / 8.0f, paint);
            batteryPaint.setStyle(Paint.Style.FILL);
            // The cap is a filled half disc, 2 widths wide and 3 widths tall, centred on the
            // body's middle, and always drawn at the faint outline alpha. When batteryState.o is
            // set, green is applied only after the cap, so just the fill turns green; setColor
            // makes the paint opaque before setAlpha(220).
            if (batteryState.o) {
                canvas.drawArc(rectRight, (float) getHeight() - initY - 0.85f * iconSize / 2.0f - 1.5f * width, rectRight + 2.0f * width, (float) getHeight() - initY - 0.85f * iconSize / 2.0f + 1.5f * width, -90.0f, 180.0f, true, paint);
                paint.setColor(Color.parseColor("#34C759"));
            } else {
                canvas.drawArc(rectRight, (float) getHeight() - initY - 0.85f * iconSize / 2.0f - 1.5f * width, rectRight + 2.0f * width, (float) getHeight() - initY - 0.85f * iconSize / 2.0f + 1.5f * width, -90.0f, 180.0f, true, paint);
            }

            batteryPaint.setAlpha(220);
            BatteryState fillState = batteryState;
            Intrinsics.checkNotNull(fillState);
            // The fill grows from the inner left edge by batteryState.p hundredths of innerWidth.
            // For example, 50 with an inner width of 66.96 reaches 33.48 px.
            float fillRight = rectLeft + width + innerWidth * (float) fillState.p / (float) 100;
            rectTop = (float) getHeight() - initY - 0.85f * iconSize + width;
            rectBottom = (float) getHeight() - initY - width;
            canvas.drawRoundRect(rectLeft + width, rectTop, fillRight, rectBottom, batteryWidth / 12.0f, batteryWidth / 12.0f, paint);
            initY += ((float) screenWidth * 0.004f);
            // Text is drawn opaque white, whatever colour the fill used.
            paint.setColor(-1);
            batteryPaint.setTextAlign(Paint.Align.RIGHT);
            StringBuilder percentBuilder;
            int level;
            BatteryState textState;
            // With one line and a plugged charger, the fixed prefix goes before the percentage.
            // With two lines, it is drawn right of the cap at a smaller size instead. Both
            // branches read the same level.
            if (plugged && bottomText == null) {
                percentBuilder = new StringBuilder("\udbc1\udc2e  ");
                textState = batteryState;
                Intrinsics.checkNotNull(textState);
                level = textState.p;
            } else {
                percentBuilder = new StringBuilder();
                textState = batteryState;
                Intrinsics.checkNotNull(textState);
                level = textState.p;
            }
            // Right-aligned, so the number ends two widths left of the body.
            canvas.drawText(StringFormatter.appendWithSuffix(percentBuilder, level, '%'), rectLeft - 2.0f * width, (float) getHeight() - initY, paint);
            if (bottomText != null && plugged) {
                paint.setTextSize(0.034f * (float) screenWidth);
                canvas.drawText("\udbc1\udc2e", rectRight + 2.0f * width, (float) getHeight() - 0.009f * (float) screenWidth, paint);
                paint.setTextSize(0.037f * (float) screenWidth);
            }
            textState = batteryState;
            Intrinsics.checkNotNull(textState);
            if (textState.o) {
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(0.03f * (float) screenWidth);
                // Centred over the body at 3% of screenWidth, nudged up by a tenth of that size.
                canvas.drawText("\udbc0\udee6", rectRight - batteryWidth / (float) 2, (float) getHeight() - initY - paint.getTextSize() / (float) 10, paint);
                paint.setTextSize(0.037f * (float) screenWidth);
            }
        }

        canvas.restore();
    }

    /**
     * A single instance for the view's life, so detach unregisters exactly what attach registered;
     * unregisterReceiver throws if the two calls are not paired.
     */
    public final StatusBarReceiver receiver = new StatusBarReceiver(this);

    /**
     * While the line is shown it follows the battery and airplane-mode broadcasts; the battery
     * broadcast is sticky, so registering delivers the current state at once.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        Intent battery = getContext().registerReceiver(this.receiver, filter);
        if (battery == null) {
            updateStatus(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().unregisterReceiver(this.receiver);
    }

    /**
     * Reads the carrier lines and the battery: two SIMs fill both lines (the first on top), one SIM
     * only the bottom line. A battery intent (the broadcast's or the sticky one) gives the level,
     * whether it is charging, and whether a charger is plugged in.
     */
    public final void updateStatus(Intent battery) {
        // Airplane-mode broadcasts and null also arrive here. In that case the sticky battery
        // intent is read with a null receiver, which registers nothing.
        if (battery == null || !Intent.ACTION_BATTERY_CHANGED.equals(battery.getAction())) {
            battery = getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }
        if (battery != null) {
            int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
            // A full battery counts as charging.
            boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
            // The level is scaled to a percentage by integer division, so 37 of 50 gives 74. A
            // scale of 0 or below leaves the level unchanged.
            this.batteryState = new BatteryState(charging, scale > 0 ? level * 100 / scale : level);
            this.plugged = battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
        }
        TelephonyManager telephony = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        List<SubscriptionInfo> sims = null;
        // Without READ_PHONE_STATE, the SIM list stays null and the single-carrier path is used.
        if (getContext().checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            sims = ((SubscriptionManager) getContext().getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE)).getActiveSubscriptionInfoList();
        }
        if (sims != null && sims.size() >= 2) {
            this.topText = String.valueOf(sims.get(0).getCarrierName());
            this.topIcon = iconForLevel(signalLevel(telephony.createForSubscriptionId(sims.get(0).getSubscriptionId())));
            this.bottomText = String.valueOf(sims.get(1).getCarrierName());
            this.bottomIcon = iconForLevel(signalLevel(telephony.createForSubscriptionId(sims.get(1).getSubscriptionId())));
        } else {
            String carrier = telephony.getNetworkOperatorName();
            this.topText = null;
            this.topIcon = null;
            // An empty or missing operator name leaves both lines blank, so onDraw draws only the
            // gauge.
            this.bottomText = carrier == null || carrier.isEmpty() ? null : carrier;
            this.bottomIcon = this.bottomText == null ? null : iconForLevel(signalLevel(telephony));
        }
        // onDraw spaces the two lines by the measured text height.
        String measured = this.bottomText != null ? this.bottomText : this.topText;
        if (measured != null) {
            this.paint.getTextBounds(measured, 0, measured.length(), this.textBounds);
        }
        // New text or icons may change sizes, so the icon bounds are redone on the next draw.
        this.boundsDirty = true;
        invalidate();
    }

    /**
     * The signal level 0 to 4, or -1 (no icon) when the phone does not report one.
     */
    public static Integer signalLevel(TelephonyManager telephony) {
        // getSignalStrength exists only from API 28, so older devices get no signal icon.
        if (Build.VERSION.SDK_INT < 28) {
            return -1;
        }
        SignalStrength strength = telephony.getSignalStrength();
        // getLevel reports 0 to 4.
        return strength == null ? -1 : strength.getLevel();
    }
}
