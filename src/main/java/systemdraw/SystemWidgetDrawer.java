/*
 * Dispatches on style % 1000, so 1007 draws case 7, and every case draws with the widget's one
 * Paint from getP. drawBar and drawRing set the style, colour and alpha they need each time, and
 * drawRing ends on FILL, so text drawn after them is not stroked; label goes through
 * ViewWidget.configurePaint before each text. Sizes scale with contentWidth, the canvas width less
 * pa on each side, or with the height in the wide layouts.
 */
package systemdraw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.fensanor.icontrol.controlos.R;
import com.fensanor.icontrol.controlos.controlcenter.newview.widget.ViewWidget;

import app.system.DeviceStats;

/**
 * Draws the device widgets (styles 1000 to 1010) from the stats ViewWidget.refreshStatus reads:
 * battery for 0 to 5 and 10, storage for 6 and 8, memory for 7 and all three for 9.
 */
public final class SystemWidgetDrawer {
    private SystemWidgetDrawer() {
    }

    public static void draw(ViewWidget widget, Canvas canvas, int style, DeviceStats stats) {
        float pa = widget.getPa();
        float w = canvas.getWidth();
        float h = canvas.getHeight();
        float contentWidth = w - 2 * pa;
        // A negative level is drawn as 0%.
        int battery = Math.max(stats.batteryLevel, 0);
        // Charging wins over low charge; otherwise 20 or less takes the low colour and 21 upward
        // white, so 20 while charging still shows the charging colour.
        int batteryColor = stats.charging ? Color.parseColor("#34C759") : battery <= 20 ? Color.parseColor("#FF3B30") : Color.WHITE;
        switch (style % 1000) {
            case 0: {
                // A battery bar whose charge a light band sweeps across, moved by onTick.
                drawBar(widget, canvas, pa, h / 2 - contentWidth * 0.12f, w - pa, h / 2 + contentWidth * 0.12f, battery, batteryColor);
                widget.getP().setColor(Color.WHITE);
                widget.getP().setAlpha(90);
                // Math.max(w, 1) keeps a zero-width canvas from dividing by zero; on a 200 wide
                // canvas with pa 10, contentWidth is 180, and getValue 100 puts the band at 10 +
                // 100 * 180 / 200 = 100.
                float sweep = pa + widget.getValue() * contentWidth / Math.max(w, 1);
                // The band's right end is held at the charge's end: with the numbers above,
                // battery 60 ends the charge at 10 + 180 * 0.6 = 118, just where the 18-wide band
                // ends.
                canvas.drawRect(sweep, h / 2 - contentWidth * 0.12f, Math.min(sweep + contentWidth * 0.1f, pa + contentWidth * battery / 100f), h / 2 + contentWidth * 0.12f, widget.getP());
                label(widget, canvas, battery + "%", w / 2, h / 2 + contentWidth * 0.4f, contentWidth * 0.16f);
                return;
            }
            case 1:
            case 10:
                // A ring filled to the charge, the percentage inside.
                drawRing(widget, canvas, pa, w, h, battery, batteryColor);
                label(widget, canvas, battery + "%", w / 2, h / 2 + contentWidth * 0.07f, contentWidth * (style % 1000 == 10 ? 0.14f : 0.2f));
                if (style % 1000 == 10 && stats.charging) {
                    label(widget, canvas, widget.getContext().getString(R.string.widget_charging), w / 2, h / 2 + contentWidth * 0.22f, contentWidth * 0.07f);
                }
                return;
            case 2:
                label(widget, canvas, widget.getContext().getString(R.string.widget_battery), w / 2, pa + contentWidth * 0.25f, contentWidth * 0.12f);
                // The big percentage is set up with batteryColor directly, not through label.
                ViewWidget.configurePaint(widget, 0, 0, Paint.Align.CENTER, batteryColor, contentWidth * 0.34f, 2);
                canvas.drawText(battery + "%", w / 2, h / 2 + contentWidth * 0.2f, widget.getP());
                return;
            case 3:
                // The battery temperature.
                label(widget, canvas, widget.getContext().getString(R.string.widget_battery), w / 2, pa + contentWidth * 0.25f, contentWidth * 0.12f);
                // Math.round gives the nearest whole degree: 36.6 becomes "37°C".
                label(widget, canvas, Math.round(stats.temperature) + "\u00b0C", w / 2, h / 2 + contentWidth * 0.2f, contentWidth * 0.3f);
                return;
            case 4:
            case 5: {
                // A wide bar with the charge; style 5 names the device above it.
                String title = style % 1000 == 5 ? DeviceStats.getDeviceName() : widget.getContext().getString(R.string.widget_battery);
                ViewWidget.configurePaint(widget, 2, 0, Paint.Align.LEFT, 0, h * 0.16f, 10);
                canvas.drawText(title, pa * 2, pa + h * 0.28f, widget.getP());
                drawBar(widget, canvas, pa * 2, h * 0.45f, w - pa * 2, h * 0.62f, battery, batteryColor);
                ViewWidget.configurePaint(widget, 2, 0, Paint.Align.LEFT, 0, h * 0.14f, 10);
                canvas.drawText(battery + "%", pa * 2, h - pa * 2, widget.getP());
                return;
            }
            case 6:
                // Storage: a wide bar of the share in use.
                ViewWidget.configurePaint(widget, 2, 0, Paint.Align.LEFT, 0, h * 0.16f, 10);
                canvas.drawText(widget.getContext().getString(R.string.widget_storage), pa * 2, pa + h * 0.28f, widget.getP());
                drawBar(widget, canvas, pa * 2, h * 0.45f, w - pa * 2, h * 0.62f, storageUsed(stats), Color.parseColor("#0A84FF"));
                ViewWidget.configurePaint(widget, 2, 0, Paint.Align.LEFT, 0, h * 0.14f, 10);
                canvas.drawText(storageUsed(stats) + "%", pa * 2, h - pa * 2, widget.getP());
                return;
            case 7:
            case 8: {
                // A ring of the share in use: memory (7) or storage (8).
                int used = style % 1000 == 7 ? stats.getUsedPercent() : storageUsed(stats);
                drawRing(widget, canvas, pa, w, h, used, Color.parseColor(style % 1000 == 7 ? "#BF5AF2" : "#0A84FF"));
                label(widget, canvas, used + "%", w / 2, h / 2 + contentWidth * 0.05f, contentWidth * 0.16f);
                label(widget, canvas, widget.getContext().getString(style % 1000 == 7 ? R.string.widget_memory : R.string.widget_storage), w / 2, h / 2 + contentWidth * 0.2f, contentWidth * 0.07f);
                return;
            }
            // default catches 9 and any other remainder, so a style such as 1011 also draws the
            // three bars.
            default: {
                // Style 9: battery, storage and memory, one bar each.
                String[] names = {widget.getContext().getString(R.string.widget_battery), widget.getContext().getString(R.string.widget_storage),
                        widget.getContext().getString(R.string.widget_memory)};
                int[] values = {battery, storageUsed(stats), stats.getUsedPercent()};
                int[] colors = {batteryColor, Color.parseColor("#0A84FF"), Color.parseColor("#BF5AF2")};
                // Three equal rows inside pa at top and bottom: h 300 and pa 15 give rows of 90
                // with tops at 15, 105 and 195, each with its text baseline at 0.4 and its bar
                // from 0.55 to 0.75 of the row.
                float row = (h - 2 * pa) / 3;
                for (int i = 0; i < 3; i++) {
                    float top = pa + row * i;
                    ViewWidget.configurePaint(widget, 2, 0, Paint.Align.LEFT, 0, row * 0.22f, 10);
                    canvas.drawText(names[i] + "  " + values[i] + "%", pa * 2, top + row * 0.4f, widget.getP());
                    drawBar(widget, canvas, pa * 2, top + row * 0.55f, w - pa * 2, top + row * 0.75f, values[i], colors[i]);
                }
                return;
            }
        }
    }

    // The share of the first storage volume in use; 0 before the volumes are read.
    private static int storageUsed(DeviceStats stats) {
        return stats.volumes == null ? 0 : stats.getPrimaryUsedPercent();
    }

    private static void label(ViewWidget widget, Canvas canvas, String text, float x, float y, float size) {
        ViewWidget.configurePaint(widget, 2, 0, Paint.Align.CENTER, 0, size, 10);
        canvas.drawText(text, x, y, widget.getP());
    }

    // A rounded track with its first percent filled in color.
    private static void drawBar(ViewWidget widget, Canvas canvas, float left, float top, float right, float bottom, int percent, int color) {
        Paint paint = widget.getP();
        // Half the height as corner radius gives round ends to both the track and the fill.
        float radius = (bottom - top) / 2;
        RectF bar = new RectF(left, top, right, bottom);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setAlpha(50);
        canvas.drawRoundRect(bar, radius, radius, paint);
        // The fill keeps the track's left and scales its width by the clamped percent: left 10,
        // right 110 and 45 give right 55; 130 is drawn as 100 and -5 as 0.
        bar.right = left + (right - left) * Math.min(Math.max(percent, 0), 100) / 100f;
        paint.setColor(color);
        paint.setAlpha(255);
        canvas.drawRoundRect(bar, radius, radius, paint);
    }

    // A ring around the widget's middle, swept clockwise from the top to percent.
    private static void drawRing(ViewWidget widget, Canvas canvas, float pa, float w, float h, int percent, int color) {
        Paint paint = widget.getP();
        float stroke = (w - 2 * pa) * 0.08f;
        // The ring stays inside pa with room for its stroke: w = h = 200 and pa 10 give stroke
        // 14.4 and radius 100 - 10 - 14.4 = 75.6.
        float radius = Math.min(w, h) / 2 - pa - stroke;
        RectF oval = new RectF(w / 2 - radius, h / 2 - radius, w / 2 + radius, h / 2 + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
        paint.setAlpha(50);
        // The full circle goes first as a faint track, then the fill is drawn over it.
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(color);
        paint.setAlpha(255);
        // Angle -90 is the top, and the sweep is 3.6 degrees per percent, so 25 gives 90 degrees,
        // ending at the right.
        canvas.drawArc(oval, -90, 360f * Math.min(Math.max(percent, 0), 100) / 100f, false, paint);
        // Back to FILL so later text drawn with this paint is not outlined; the stroke width stays
        // as set.
        paint.setStyle(Paint.Style.FILL);
    }
}
