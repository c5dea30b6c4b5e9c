/*
 * Draws a vertical torch-strength slider split into five equal horizontal bands: a dark base band
 * at the bottom and four level bands above it. A level band is lit only while the torch is on and
 * the current strength reaches that band's threshold. A touch maps its height to a strength,
 * switches the torch through the camera service and writes the new on/off state and strength back
 * into the shared TorchController before redrawing. onLayout builds the rounded clip path that
 * onDraw clips to.
 */
package com.fensanor.icontrol.controlos.controlcenter.newview.viewother;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import app.control.TorchController;

public final class ViewFlashBig
extends View {
    /**
     * With no controller, onDraw uses a strength and maximum of 100 with the torch off, and
     * touches change nothing.
     */
    public TorchController flashlightProvider;
    public final Paint paint;
    public final Path clipPath;

    public final void setFlashlightProvider(TorchController torchController) {
        this.flashlightProvider = torchController;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        String string;
        super.onDraw(canvas);
        // f is the height of one of the five bands.
        float f = (float)this.getHeight() / 5.0f;
        canvas.save();
        canvas.clipPath(this.clipPath);
        Paint paint = this.paint;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor((String)"#19000000"));
        canvas.drawRect(0.0f, (float)this.getHeight() - f, (float)this.getWidth(), (float)this.getHeight(), paint);
        TorchController torchController = this.flashlightProvider;
        int n2 = torchController != null ? torchController.maxStrength : 100;
        // A band lights when strength is at least index times a quarter of the maximum, e.g.
        // maximum 4 and strength 2 light bands 0 to 2; band 0 lights whenever the torch is on, and
        // a maximum below 4 makes the quarter 0 so every band lights.
        int n3 = n2 / 4;
        int n4 = torchController != null ? torchController.torchStrength : 100;
        boolean bl = torchController != null ? torchController.torchOn : false;
        for (int i = 0; i < 4; ++i) {
            paint.setStyle(Paint.Style.FILL);
            // Band i runs from height-(i+2)f to height-(i+1)f, so band 0 sits right above the base
            // band.
            float f2 = (float)this.getHeight() - (float)((i + 2)) * f;
            float f3 = (float)this.getHeight() - (float)((i + 1)) * f;
            if (n4 >= i * n3 && bl) {
                paint.setColor(-1);
                canvas.drawRect(0.0f, f2, (float)this.getWidth(), f3, paint);
                paint.setStyle(Paint.Style.STROKE);
                string = "#29000000";
            } else {
                paint.setColor(Color.parseColor((String)"#79000000"));
                canvas.drawRect(0.0f, f2, (float)this.getWidth(), f3, paint);
                paint.setStyle(Paint.Style.STROKE);
                string = "#29ffffff";
            }
            // A separator is stroked along each band's bottom edge, dark on lit bands and light on
            // unlit ones.
            paint.setColor(Color.parseColor((String)string));
            canvas.drawLine(0.0f, f3, (float)this.getWidth(), f3, paint);
        }
        canvas.restore();
    }

    @Override
    public final void onLayout(boolean bl, int n, int n2, int n3, int n4) {
        super.onLayout(bl, n, n2, n3, n4);
        // Corners are rounded with a radius of one third of the width, recomputed on each layout.
        float f = (float)this.getWidth() / 3.0f;
        float f2 = f;
        Path path = this.clipPath;
        path.reset();
        float f3 = 0.0f;
        float f4 = 0.0f;
        float f5 = this.getWidth();
        float f6 = this.getHeight();
        Path.Direction direction = Path.Direction.CW;
        float f7 = f2;
        float f8 = f2;
        path.addRoundRect(f3, f4, f5, f6, f7, f8, direction);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        TorchController torchController = this.flashlightProvider;
        if (torchController != null && torchController.maxStrength > 0) {
            // The upper four fifths of the view map to strength levels, strongest at the top
            float f = (float)this.getHeight() / 5.0f * 4.0f;
            float f2 = f - motionEvent.getY();
            // Example with height 500: f is 400, a touch at y 100 gives 300, and with a maximum of
            // 10 the strength is 7; touches in the base band come out negative and clamp to 0,
            // which turns the torch off.
            int n = (int)(f2 * (float)this.flashlightProvider.maxStrength / f);
            if (n < 0) {
                n = 0;
            } else if (n > this.flashlightProvider.maxStrength) {
                n = this.flashlightProvider.maxStrength;
            }
            TorchController provider = this.flashlightProvider;
            CameraManager cameraManager = provider.cameraManager;
            try {
                // The first camera id is used; an empty list throws and lands in the catch below.
                String cameraId = cameraManager.getCameraIdList()[0];
                // A strength of -1 means the controller has not read the camera yet, so the
                // current level and maximum are loaded first.
                if (provider.torchStrength == -1) {
                    provider.torchStrength = cameraManager.getTorchStrengthLevel(cameraId);
                    provider.maxStrength = cameraManager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.FLASH_INFO_STRENGTH_MAXIMUM_LEVEL);
                }
                // Controller fields are updated after the camera call, so a call that throws
                // leaves them as they were.
                if (n == 0) {
                    cameraManager.setTorchMode(cameraId, false);
                    provider.torchOn = false;
                } else {
                    cameraManager.turnOnTorchWithStrengthLevel(cameraId, n);
                    provider.torchOn = true;
                }
                provider.torchStrength = n;
            }
            catch (Exception exception) {
                // Any camera failure shows a short toast and the view still redraws.
                Toast.makeText(provider.context, 2131886223, 0).show();
            }
            this.invalidate();
        }
        // The touch is always consumed, even when no controller is set.
        return true;
    }

    public ViewFlashBig(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Flag 1 turns on anti-aliasing; the stroke width comes from a dimension resource and is
        // used for the band separators.
        Paint paint = new Paint(1);
        Resources resources = context.getResources();
        paint.setStrokeWidth(resources.getDimension(2131166090));
        this.paint = paint;
        this.clipPath = new Path();
    }
}
