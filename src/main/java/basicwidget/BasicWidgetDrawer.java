/*
 * Draws one of twelve clock and calendar widget faces onto a canvas, all from a single Calendar
 * snapshot taken when drawWidget runs. drawWidget builds the shared strings once: the 24-hour
 * time, the short and long weekday, the month and the day. It then switches on the style and
 * places the text relative to the padding pa and the inner width. It hands off to text for each
 * white label, to drawFace for the analogue faces and to drawMonth for the month grid. Every
 * helper reconfigures the widget's one shared Paint through ViewWidget.configurePaint before
 * drawing, so each draw call depends on the paint state set just before it.
 */
package basicwidget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.fensanor.icontrol.controlos.controlcenter.newview.widget.ViewWidget;

import java.util.Calendar;

import app.control.ControlHelper;

/**
 * Draws the basic widgets (styles 0 to 11), clock and calendar faces read from the device clock:
 * 0 time, 1 weekday and day, 2 month and day, 3 clock face, 4 12-hour time, 5 time and date,
 * 6 week number, 7 long date, 8 clock face and time, 9 month calendar, 10 today, 11 the week.
 */
public final class BasicWidgetDrawer {
    private BasicWidgetDrawer() {
    }

    /**
     * Square-looking styles size from contentWidth, and styles 5, 7, 8, 10 and 11 size from h. For
     * example, with w 400 and pa 20, contentWidth is 360, so style 0 draws the time 108 px high
     * with its baseline 36 px below centre.
     */
    public static void drawWidget(ViewWidget widget, Canvas canvas, int style) {
        // One snapshot means every field below describes the same instant, so the time, weekday
        // and day cannot straddle a minute or midnight boundary.
        Calendar now = Calendar.getInstance();
        float pa = widget.getPa();
        float w = canvas.getWidth();
        float h = canvas.getHeight();
        float contentWidth = w - 2 * pa;
        // HOUR_OF_DAY runs from 0 to 23, so this string is 24-hour time; style 4 builds its own
        // 12-hour string instead.
        String time = ControlHelper.formatTwoDigits(now.get(Calendar.HOUR_OF_DAY)) + ":" + ControlHelper.formatTwoDigits(now.get(Calendar.MINUTE));
        String weekday = ControlHelper.getShortDayName(widget.getContext(), now.get(Calendar.DAY_OF_WEEK));
        String longWeekday = ControlHelper.getDayName(widget.getContext(), now.get(Calendar.DAY_OF_WEEK));
        String month = ControlHelper.getMonthName(widget.getContext(), now.get(Calendar.MONTH));
        int day = now.get(Calendar.DAY_OF_MONTH);
        switch (style) {
            case 0:
                // The baseline sits 10% of the inner width below centre so the 30%-high digits
                // look centred, and the weekday goes further down at 32%.
                text(widget, canvas, 0, time, w / 2, h / 2 + contentWidth * 0.1f, contentWidth * 0.3f, Paint.Align.CENTER);
                text(widget, canvas, 2, weekday, w / 2, h / 2 + contentWidth * 0.32f, contentWidth * 0.1f, Paint.Align.CENTER);
                return;
            case 1:
            case 2:
                // A weekday (1) or month (2) over the day of the month.
                ViewWidget.configurePaint(widget, 3, 255, Paint.Align.CENTER, Color.parseColor("#FF453A"), contentWidth * 0.14f, 0);
                // This draws straight with the red paint configured just above, not through text,
                // because text always resets the colour to white.
                canvas.drawText(style == 1 ? weekday : month, w / 2, pa + contentWidth * 0.26f, widget.getP());
                text(widget, canvas, 0, String.valueOf(day), w / 2, h / 2 + contentWidth * 0.3f, contentWidth * 0.46f, Paint.Align.CENTER);
                return;
            case 3:
                // The radius keeps the face inside the smaller side with 1.5 pads of margin; for
                // example, 400 x 300 with pa 20 gives 150 - 30 = 120.
                drawFace(widget, canvas, now, w / 2, h / 2, Math.min(w, h) / 2 - pa * 1.5f);
                return;
            case 4: {
                // Calendar.HOUR is 0 at noon and at midnight, so 0 is shown as 12; for example,
                // 00:30 shows as 12:30 AM. The hour is not zero-padded, while the minutes are.
                int hour = now.get(Calendar.HOUR) == 0 ? 12 : now.get(Calendar.HOUR);
                text(widget, canvas, 0, hour + ":" + ControlHelper.formatTwoDigits(now.get(Calendar.MINUTE)), w / 2, h / 2 + contentWidth * 0.08f, contentWidth * 0.28f, Paint.Align.CENTER);
                // AM_PM only picks the suffix; the hour above is already reduced to the range 1 to
                // 12.
                text(widget, canvas, 2, now.get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM", w / 2, h / 2 + contentWidth * 0.32f, contentWidth * 0.1f, Paint.Align.CENTER);
                return;
            }
            case 5:
                // The time is left-aligned two pads in from the left edge and the date is
                // right-aligned two pads in from the right edge, with both sizes taken from the
                // height.
                text(widget, canvas, 0, time, pa * 2, h / 2 + h * 0.14f, h * 0.4f, Paint.Align.LEFT);
                text(widget, canvas, 2, weekday + ", " + day + " " + month, w - pa * 2, h / 2 + h * 0.05f, h * 0.13f, Paint.Align.RIGHT);
                return;
            case 6:
                text(widget, canvas, 2, "W", w / 2, pa + contentWidth * 0.28f, contentWidth * 0.14f, Paint.Align.CENTER);
                // WEEK_OF_YEAR follows the Calendar's locale rules for the first day of the week,
                // so the same date can show a different number on different devices.
                text(widget, canvas, 0, String.valueOf(now.get(Calendar.WEEK_OF_YEAR)), w / 2, h / 2 + contentWidth * 0.3f, contentWidth * 0.42f, Paint.Align.CENTER);
                return;
            case 7:
                text(widget, canvas, 3, longWeekday, pa * 2, h / 2 - h * 0.04f, h * 0.2f, Paint.Align.LEFT);
                text(widget, canvas, 2, day + " " + month + " " + now.get(Calendar.YEAR), pa * 2, h / 2 + h * 0.22f, h * 0.15f, Paint.Align.LEFT);
                return;
            case 8:
                // The face is centred half a height plus a pad in from the left, so it fills the
                // left square while the time is right-aligned against the other edge.
                drawFace(widget, canvas, now, pa + h / 2, h / 2, h / 2 - pa * 1.5f);
                text(widget, canvas, 0, time, w - pa * 2, h / 2 + h * 0.12f, h * 0.34f, Paint.Align.RIGHT);
                return;
            case 9:
                drawMonth(widget, canvas, now, pa, w, h, month);
                return;
            case 10:
                text(widget, canvas, 3, longWeekday, w / 2, pa + h * 0.2f, h * 0.1f, Paint.Align.CENTER);
                text(widget, canvas, 0, String.valueOf(day), w / 2, h / 2 + h * 0.16f, h * 0.42f, Paint.Align.CENTER);
                text(widget, canvas, 2, month + " " + now.get(Calendar.YEAR), w / 2, h - pa * 2.5f, h * 0.09f, Paint.Align.CENTER);
                return;
            default: {
                // Style 11: the seven days of this week, today marked.
                Calendar cell = (Calendar) now.clone();
                // This moves to the locale's first day of the same week; for example, with Monday
                // first and today being Thursday the 14th, cell becomes Monday the 11th.
                cell.set(Calendar.DAY_OF_WEEK, cell.getFirstDayOfWeek());
                float column = (w - 2 * pa) / 7;
                for (int i = 0; i < 7; i++) {
                    float x = pa + column * (i + 0.5f);
                    // Today is matched by day of the year, so the marker lands on exactly one of
                    // the seven cells.
                    boolean today = cell.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
                    text(widget, canvas, 2, ControlHelper.getShortDayName(widget.getContext(), cell.get(Calendar.DAY_OF_WEEK)), x, pa + h * 0.3f, h * 0.15f, Paint.Align.CENTER);
                    if (today) {
                        // The red disc is drawn before the date so the semibold digit lands on top
                        // of it; the next text call turns the paint white again.
                        widget.getP().setColor(Color.parseColor("#FF453A"));
                        canvas.drawCircle(x, h * 0.66f, h * 0.17f, widget.getP());
                    }
                    text(widget, canvas, 3, String.valueOf(cell.get(Calendar.DAY_OF_MONTH)), x, h * 0.66f + h * 0.07f, h * 0.2f, Paint.Align.CENTER);
                    // add rolls over month and year ends, so a week spanning the 31st continues at
                    // 1.
                    cell.add(Calendar.DAY_OF_MONTH, 1);
                }
                return;
            }
        }
    }

    // White text in the given paint mode (0 thin, 2 medium, 3 semibold), at full alpha.
    private static void text(ViewWidget widget, Canvas canvas, int mode, String text, float x, float y, float size, Paint.Align align) {
        // The shared paint is reconfigured on every call, so a colour left by drawFace or a red
        // marker never carries into the label.
        ViewWidget.configurePaint(widget, mode, 255, align, Color.WHITE, size, 0);
        canvas.drawText(text, x, y, widget.getP());
    }

    // A clock face: twelve ticks, hour and minute hands.
    private static void drawFace(ViewWidget widget, Canvas canvas, Calendar now, float cx, float cy, float radius) {
        // Size 0 is passed because only strokes and a dot are drawn; the round cap and the stroke
        // widths are then set directly on the shared paint.
        ViewWidget.configurePaint(widget, 2, 255, Paint.Align.CENTER, Color.WHITE, 0.0f, 0);
        Paint paint = widget.getP();
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(radius * 0.05f);
        for (int i = 0; i < 12; i++) {
            // Tick i sits i * 30 degrees clockwise from 12. sin gives x and -cos gives y because
            // screen y grows downward, and each tick runs from 85% of the radius to the rim.
            double angle = Math.PI * 2 * i / 12;
            canvas.drawLine(cx + (float) Math.sin(angle) * radius * 0.85f, cy - (float) Math.cos(angle) * radius * 0.85f,
                    cx + (float) Math.sin(angle) * radius, cy - (float) Math.cos(angle) * radius, paint);
        }
        double minutes = now.get(Calendar.MINUTE);
        // The hour hand advances with the minutes; at 3:30 it is (3 + 0.5) / 12 of a turn, or 105
        // degrees. Seconds are not read, so both hands move only once a minute.
        double hourAngle = Math.PI * 2 * ((now.get(Calendar.HOUR) + minutes / 60) / 12);
        double minuteAngle = Math.PI * 2 * (minutes / 60);
        paint.setStrokeWidth(radius * 0.09f);
        canvas.drawLine(cx, cy, cx + (float) Math.sin(hourAngle) * radius * 0.5f, cy - (float) Math.cos(hourAngle) * radius * 0.5f, paint);
        paint.setStrokeWidth(radius * 0.06f);
        canvas.drawLine(cx, cy, cx + (float) Math.sin(minuteAngle) * radius * 0.75f, cy - (float) Math.cos(minuteAngle) * radius * 0.75f, paint);
        // The orange hub is drawn last so it covers the point where both hands meet.
        paint.setColor(Color.parseColor("#FF9F0A"));
        canvas.drawCircle(cx, cy, radius * 0.06f, paint);
    }

    // This month's days in week rows under the month's name, today marked.
    private static void drawMonth(ViewWidget widget, Canvas canvas, Calendar now, float pa, float w, float h, String month) {
        // The grid has seven columns and eight rows: the title in the first, a gap, then up to six
        // week rows starting at row 2.5. The last possible row is 7.5, which stays inside the
        // height.
        float column = (w - 2 * pa) / 7;
        float row = (h - 2 * pa) / 8;
        ViewWidget.configurePaint(widget, 3, 255, Paint.Align.LEFT, Color.parseColor("#FF453A"), row * 0.8f, 0);
        canvas.drawText(month, pa + column * 0.2f, pa + row, widget.getP());
        Calendar cell = (Calendar) now.clone();
        cell.set(Calendar.DAY_OF_MONTH, 1);
        // This counts the blank cells before day 1. For example, with Sunday (1) first and a month
        // starting on Wednesday (4), it gives 3. The + 7 keeps the value non-negative: with Monday
        // (2) first and a Sunday (1) start, it gives 6.
        int offset = (cell.get(Calendar.DAY_OF_WEEK) - cell.getFirstDayOfWeek() + 7) % 7;
        // getActualMaximum gives this month's own length, 28 to 31, including leap Februaries.
        int days = cell.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++) {
            int index = offset + d - 1;
            float x = pa + column * (index % 7 + 0.5f);
            // For example, day 10 with offset 3 is index 12, which is column 5 and week row 1,
            // drawn at y = pa + 3.5 rows.
            float y = pa + row * (index / 7 + 2.5f);
            if (d == now.get(Calendar.DAY_OF_MONTH)) {
                widget.getP().setColor(Color.parseColor("#FF453A"));
                // The oval is one row wide and one row tall, running from 0.75 rows above the
                // baseline to 0.25 below, so it surrounds the digits that sit on y.
                canvas.drawOval(new RectF(x - row * 0.5f, y - row * 0.75f, x + row * 0.5f, y + row * 0.25f), widget.getP());
            }
            text(widget, canvas, 2, String.valueOf(d), x, y, row * 0.6f, Paint.Align.CENTER);
        }
    }
}
