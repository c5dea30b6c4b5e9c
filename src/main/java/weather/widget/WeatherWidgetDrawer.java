/*
 * Static drawing routines for a family of weather widgets, each painting one layout onto a Canvas
 * from a WeatherModel and the user's unit settings. An icon table is loaded once from a JSON asset
 * into arrIconWeather. addScaledIcon looks an id up there, parses its SVG path data into a Path
 * and fits it into a square box. addConditionIcon and addCurrentIcon first map a weather code and
 * day flag to that id. Each draw method configures the ViewWidget's shared Paint, builds icons
 * into the widget's cached path only while that path is empty, draws the path, then places text at
 * fractions of the canvas size. Because the paint is shared, every text takes the alignment, alpha
 * and size left by the previous call, so drawLabel results are chained to set up the next text.
 */
package weather.widget;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import widgetutil.PaddingUtils;

import androidx.core.graphics.PathParser;
import com.fensanor.icontrol.controlos.controlcenter.newview.widget.ViewWidget;
import com.fensanor.icontrol.controlos.item.ItemIconWeather;
import com.fensanor.icontrol.controlos.weather.ItemSettingWeather;
import com.fensanor.icontrol.controlos.weather.WeatherModel;
import com.fensanor.icontrol.controlos.weather.model.Condition;
import com.fensanor.icontrol.controlos.weather.model.Current;
import com.fensanor.icontrol.controlos.weather.model.ForecastDay;
import com.fensanor.icontrol.controlos.weather.model.Hour;

import app.control.ControlHelper;

import converters.WeatherConditions;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.Calendar;

/**
 * Holds only static members; no instance state is kept here.
 */
public abstract class WeatherWidgetDrawer {

    public static boolean iconsLoaded;
    /**
     * Icon table shared by every widget: filled by prepareWeatherIcons and searched in order by
     * addScaledIcon, where the first entry with a matching id wins. Until it is filled, icon
     * lookups find nothing and the icons add no geometry.
     */
    public static final ArrayList<ItemIconWeather> arrIconWeather = new ArrayList<>();
    // Set by the first weather widget before it queues prepareWeatherIcons, so the table loads once.
    public static boolean iconsRequested;

    /**
     * Loads the icon table from assets/widget/weather_icons.json (an id and its SVG path strings
     * per entry). ViewWidget runs it once, off the main thread, for the first weather widget.
     */
    public static final void prepareWeatherIcons(Context context) {
        // try-with-resources closes the asset stream even when parsing throws.
        try (InputStreamReader reader = new InputStreamReader(context.getAssets().open("widget/weather_icons.json"), StandardCharsets.UTF_8)) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // ItemIconWeather objects rather than maps.
            ArrayList<ItemIconWeather> icons = new Gson().fromJson(reader, new TypeToken<ArrayList<ItemIconWeather>>() {
            }.getType());
            // Gson returns null for an empty document, in which case the table stays as it was.
            if (icons != null) {
                // Entries are appended, not replaced. Because lookups stop at the first match, an
                // id added again does not change which paths are used.
                arrIconWeather.addAll(icons);
            }
        } catch (IOException e) {
            // Without the table the widgets draw no icons; the next widget does not retry.
        }
    }

    /**
     * Adds one hourly slot: an optional icon into tmpPath, which the caller must draw itself, plus
     * the time and temperature texts drawn right away. Slot hourIndex spans
     * [hourIndex*itemWidth+padding, +itemWidth]. With itemWidth 60, padding 10, hourIndex 2 and
     * iconSize 36, the text centre is 30+130=160 and the icon spans 142..178, centred on the same
     * x.
     */
    public static final void drawHourColumn(
            Canvas canvas,
            Paint paint,
            Path tmpPath,
            float padding,
            float yBase,
            boolean hasIconAbove,
            Calendar calendar,
            float itemWidth,
            float h,
            float iconSize,
            int hourIndex,
            String iconId,
            int epochSeconds,
            String highTemp,
            boolean is24Fmt
    ) {
        if (hasIconAbove) {
            // A fresh Path matters because addScaledIcon fits everything already in the path it is
            // given. Passing tmpPath directly would rescale icons from earlier slots.
            Path iconPath = new Path();
            addScaledIcon(
                    iconPath,
                    iconId,
                    (itemWidth - iconSize) / 2 + (hourIndex * itemWidth + padding),
                    yBase + h,
                    iconSize
            );
            tmpPath.addPath(iconPath);
        }
        // The long literal makes the multiplication 64-bit, so epoch seconds past the int
        // millisecond range do not overflow.
        calendar.setTimeInMillis(epochSeconds * 1000L);
        // The time label is dimmed and the temperature below is restored to full alpha, which
        // leaves the shared paint at 255 for the caller.
        paint.setAlpha(100);
        // Text size scales with the drawable width (canvas width minus both paddings), so columns
        // keep their proportions at any widget size.
        paint.setTextSize(0.041F * (canvas.getWidth() - 2 * padding));

        String timeStr;
        // In 24-hour mode both fields are zero-padded to HH:mm. Otherwise only the bare hour
        // number is shown.
        if (is24Fmt) {
            timeStr = ControlHelper.formatTwoDigits(calendar.get(Calendar.HOUR_OF_DAY))
                    + ":" + ControlHelper.formatTwoDigits(calendar.get(Calendar.MINUTE));
        } else {
            timeStr = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
        }

        float tickX = itemWidth / 2 + (hourIndex * itemWidth + padding);
        canvas.drawText(timeStr, tickX, yBase, paint);

        paint.setAlpha(255);
        paint.setTextSize(0.043F * (canvas.getWidth() - 2 * padding));
        // The temperature baseline sits 4.5 row units (h) below the time label, leaving room for
        // the icon placed at yBase+h.
        canvas.drawText(highTemp, tickX, yBase + h * 4.5F, paint);
    }

    /**
     * Any isDaytime other than 1 selects the night variant of the condition's icon.
     */
    public static final void addConditionIcon(Path path, Condition condition, int isDaytime, float x, float y, float size) {
        addScaledIcon(path, WeatherConditions.getWeatherIcon(condition.getCode(), isDaytime == 1), x, y, size);
    }

    public static final void addCurrentIcon(Path path, Current current, float x, float y, float size) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(current, "current");
        // Same mapping as addConditionIcon, but the code and day flag come from the current
        // observation.
        addScaledIcon(path, WeatherConditions.getWeatherIcon(current.getCondition().getCode(), current.getIsDay() == 1), x, y, size);
    }

    /**
     * Appends the paths of icon iconResId to path and fits the result into the square (x, y,
     * size). Bounds and transform cover the whole path, including anything already in it, so
     * callers pass an empty or reset path per icon and merge it afterwards. An unknown id appends
     * nothing.
     */
    public static final void addScaledIcon(Path path, String iconResId, float x, float y, float size) {
        RectF targetBox = new RectF(x, y, x + size, y + size);

        ArrayList<String> pathStrings = new ArrayList<>();
        // Linear search; the first entry whose id equals iconResId supplies its list of SVG
        // path-data strings.
        for (ItemIconWeather item : arrIconWeather) {
            if (Intrinsics.areEqual(item.getId(), iconResId)) {
                pathStrings = item.getPaths();
                break;
            }
        }

        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(pathStrings, "arrPath");
        for (String svgD : pathStrings) {
            // Each string is parsed separately and the parts are merged, so one icon can consist
            // of several subpaths.
            path.addPath(PathParser.createPathFromPathData(svgD));
        }

        // Scale the icon uniformly to fit the target box and center it there
        RectF rawBounds = new RectF();
        // Exact bounds (the second argument true) take curve extents into account, not just
        // control points.
        path.computeBounds(rawBounds, true);

        float sx = targetBox.width() / rawBounds.width();
        float sy = targetBox.height() / rawBounds.height();
        // Taking the smaller factor keeps the aspect ratio and keeps the whole icon inside the
        // box. For raw bounds 24x12 in a 48 box: sx=2, sy=4, so scale is 2 and the icon becomes
        // 48x24.
        float scale = sx > sy ? sy : sx;

        float drawW = rawBounds.width() * scale;
        float drawH = rawBounds.height() * scale;

        Matrix m = new Matrix();
        // The icon's bounds are moved to the origin and then scaled, so the translation below is
        // in target pixels.
        m.postTranslate(-rawBounds.left, -rawBounds.top);
        m.postScale(scale, scale);
        // Centring continues the 48x24 example: x shift = centerX-24 = x, and y shift = (48-24)/2
        // + top = top+12, so the icon sits in the middle of the box vertically.
        m.postTranslate(
                targetBox.centerX() - drawW / 2,
                (targetBox.height() - drawH) / 2 + targetBox.top
        );
        path.transform(m);
    }

    /**
     * Square widget showing the current condition icon above the current temperature.
     */
    public static final void drawCurrentCondition(ViewWidget widget, Canvas canvas, WeatherModel weatherData, ItemSettingWeather settings) {
        ViewWidget.configurePaint(widget, 2, 0, null, 0, 0.17F * canvas.getWidth(), 14);
        Path pathOther = widget.getPathOther();
        // The icon is built only while the widget's path is empty, so later draws reuse the cached
        // geometry.
        if (pathOther.isEmpty()) {
            // For a 400px wide canvas, iconHalf is 72: the icon is 144px square, spans x 128..272
            // and starts at y 88.
            float iconHalf = 0.18F * canvas.getWidth();
            float iconTop = 0.22F * canvas.getWidth();
            float iconSize = iconHalf * 2.0F;
            addCurrentIcon(widget.getPathOther(), weatherData.getCurrent(), canvas.getWidth() / 2 - iconHalf, iconTop, iconSize);
        }

        canvas.drawPath(widget.getPathOther(), widget.getP());
        // The temperature baseline is at 80% of the height, centred horizontally on the canvas
        // width.
        canvas.drawText(" " + settings.formatTemperature(weatherData.getCurrent().getTemp()), ((float) canvas.getWidth()) / 2.0F, ((float) canvas.getHeight()) * 0.8F, widget.getP());
    }

    /**
     * Shows the next sunrise or sunset as an icon and an HH:mm time, using forecast days 0 and 1.
     */
    public static final void drawSunWidget(ViewWidget widget, Canvas canvas, WeatherModel weatherData) {
        ViewWidget.configurePaint(widget, 1, 0, null, 0, 0.19F * canvas.getWidth(), 14);
        // Next sun event: today's sunrise, then today's sunset, else tomorrow's sunrise
        long nowSeconds = System.currentTimeMillis() / 1000;
        String arcDrawing = "sunrise";
        long eventMillis;
        // Forecast times are epoch seconds and are compared with now in seconds. With sunrise
        // 06:00 and sunset 18:00, a 12:00 call takes today's sunset and a 20:00 call falls through
        // to day 1's sunrise.
        if (nowSeconds < ((ForecastDay) PaddingUtils.getDay(weatherData, 0)).getSunrise()) {
            eventMillis = ((ForecastDay) PaddingUtils.getDay(weatherData, 0)).getSunrise() * 1000L;
        } else if (System.currentTimeMillis() / 1000 < ((ForecastDay) PaddingUtils.getDay(weatherData, 0)).getSunset()) {
            eventMillis = ((ForecastDay) PaddingUtils.getDay(weatherData, 0)).getSunset() * 1000L;
            arcDrawing = "sunset";
        } else {
            eventMillis = ((ForecastDay) PaddingUtils.getDay(weatherData, 1)).getSunrise() * 1000L;
        }
        // The default-zone Calendar converts the event instant into local hour and minute for the
        // label.
        Calendar autoRollSupport = Calendar.getInstance();
        autoRollSupport.setTimeInMillis(eventMillis);

        Path pathOther = widget.getPathOther();
        // The icon is built again on each draw, so it follows the next event when that switches
        // between sunrise and sunset.
        pathOther.reset();
        if (pathOther.isEmpty()) {
            float iconHalf = 0.2F * canvas.getWidth();
            float iconTop = 0.15F * canvas.getWidth();
            float iconSize = 2.0F * iconHalf;
            // The icon id is the event name itself, "sunrise" or "sunset", so the table must hold
            // entries with those ids.
            addScaledIcon(widget.getPathOther(), arcDrawing, (float) (canvas.getWidth() / 2) - iconHalf, iconTop, iconSize);
        }

        canvas.drawPath(widget.getPathOther(), widget.getP());
        canvas.drawText(ControlHelper.formatTwoDigits(autoRollSupport.get(Calendar.HOUR_OF_DAY)) + ":" + ControlHelper.formatTwoDigits(autoRollSupport.get(Calendar.MINUTE)), ((float) canvas.getWidth()) / 2.0F, ((float) canvas.getHeight()) * 0.75F, widget.getP());
    }

    /**
     * Wide widget: current icon at the right, large current temperature at the top left, and
     * today's high and low at the bottom left. Sizes derive from the inner height (canvas height
     * minus both paddings).
     */
    public static final void drawHighLowWidget(ViewWidget widget, Canvas canvas, WeatherModel weatherData, ItemSettingWeather settings) {
        ViewWidget.configurePaint(widget, 2, 0, null, 0, 0.0F, 30);
        float iconScaleFactor = 0.82F * ((float) canvas.getHeight() - widget.getPa() * 2.0F);
        // The icon takes 82% of the inner height and iconOffset is half the rest. With height 200
        // and pa 10: inner 180, icon 147.6, offset 16.2. The same offset is used as the margin for
        // both texts.
        float iconOffset = ((float) canvas.getHeight() - widget.getPa() * 2.0F - iconScaleFactor) / 2.0F;
        Path pathOther = widget.getPathOther();
        if (pathOther.isEmpty()) {
            // The icon's right edge sits iconOffset inside the right padding, mirroring the text
            // margin on the left.
            float iconRight = (float) canvas.getWidth() - widget.getPa() - iconOffset;
            addCurrentIcon(widget.getPathOther(), weatherData.getCurrent(), iconRight - iconScaleFactor, widget.getPa() + iconOffset, iconScaleFactor);
        }

        canvas.drawPath(widget.getPathOther(), widget.getP());
        ViewWidget.configurePaint(widget, 2, 150, Paint.Align.LEFT, 0, 0.23F * ((float) canvas.getHeight() - widget.getPa() * 2.0F), 8);
        // High and low both come from forecast day 0, once through PaddingUtils.getDay and once
        // directly. The baseline is raised by two offsets from the bottom padding.
        canvas.drawText("H:" + settings.formatTemperature(((ForecastDay) PaddingUtils.getDay(weatherData, 0)).getDay().getMaxTemp()) + " L:" + settings.formatTemperature(weatherData.getForecast().getDays().get(0).getDay().getMinTemp()), widget.getPa() + iconOffset, ((float) canvas.getHeight()) - widget.getPa() - (2.0F * iconOffset), widget.getP());
        ViewWidget.configurePaint(widget, 3, 0, Paint.Align.LEFT, 0, 0.5F * ((float) canvas.getHeight() - widget.getPa() * 2.0F), 10);
        // The baseline is 0.84 of the text size below the top margin, so the tops of the large
        // digits line up roughly with the icon's top edge.
        canvas.drawText(settings.formatTemperature(weatherData.getCurrent().getTemp()), widget.getPa() + iconOffset, widget.getPa() + iconOffset + (0.84F * widget.getP().getTextSize()), widget.getP());
    }

    /**
     * Three-row list of the next forecast days: day name at left, icon in the middle, and high and
     * low at right. Rows are one third of the inner height each.
     */
    public static final void drawForecastList(ViewWidget widget, Canvas canvas, WeatherModel weatherData, ItemSettingWeather settings) {
        int dayIndex = 0;
        float adjustedHeight = (float) canvas.getHeight() - widget.getPa() * 2.0F;
        float rowHeight = adjustedHeight / 3;
        // paddingPct is 11.5% of the inner height and serves as the horizontal inset for the
        // texts.
        float paddingPct = 11.5F * adjustedHeight / 100;
        Calendar calendar = Calendar.getInstance();

        for (ForecastDay day : weatherData.getForecast().getDays()) {
            // The index comes from indexOf, i.e. the position of the first equal element. Stopping
            // at 3 limits the list to days 0..2.
            dayIndex = weatherData.getForecast().getDays().indexOf(day);
            if (dayIndex == 3) {
                break;
            }

            // day.getDate() is in epoch seconds. The local calendar yields the weekday for the
            // short name.
            calendar.setTimeInMillis(day.getDate() * 1000L);
            ViewWidget.configurePaint(widget, 2, 190, Paint.Align.LEFT, 0, 0.19F * adjustedHeight, 8);
            // After the increment, the baseline is the bottom of row i (row i+1's top) plus an
            // eighth of the text size.
            dayIndex++;
            float finalDayY = dayIndex * rowHeight + (widget.getP().getTextSize() / 8);
            // drawLabel draws the day name left-aligned at alpha 190 and returns the shared paint.
            // Switching it to right alignment makes the low that follows end at the right inset.
            PaddingUtils.drawLabel(widget, canvas, ControlHelper.getShortDayName(widget.getContext(), calendar.get(Calendar.DAY_OF_WEEK)), widget.getPa() + paddingPct, finalDayY).setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(settings.formatTemperature(day.getDay().getMinTemp()), (float) canvas.getWidth() - widget.getPa() - paddingPct, finalDayY, widget.getP());
            // Reconfigured at full alpha for the high, which ends 5 insets left of the right edge
            // so it sits to the left of the dimmer low.
            ViewWidget.configurePaint(widget, 2, 255, Paint.Align.RIGHT, 0, 0.19F * adjustedHeight, 8);
            canvas.drawText(settings.formatTemperature(day.getDay().getMaxTemp()), (float) canvas.getWidth() - widget.getPa() - 5.0F * paddingPct, finalDayY, widget.getP());
        }

        Path pathOther = widget.getPathOther();
        if (pathOther.isEmpty()) {
            // Each icon is 63% of a row tall and is centred vertically in its row. Its x of
            // width/2 - iconSize puts its right edge at the canvas centre.
            float iconSize = 6.3F * rowHeight / 10;
            Path tmpPath = new Path();

            for (ForecastDay day : weatherData.getForecast().getDays()) {
                dayIndex = weatherData.getForecast().getDays().indexOf(day);
                if (dayIndex == 3) {
                    break;
                }

                // tmpPath is cleared per day so addScaledIcon fits only this day's icon before it
                // is merged into the widget's cached path.
                tmpPath.reset();
                float iconY = (rowHeight - iconSize) / 2 + (dayIndex * rowHeight + widget.getPa());
                addConditionIcon(tmpPath, day.getDay().getCondition(), 1, canvas.getWidth() / 2 - iconSize, iconY, iconSize);
                widget.getPathOther().addPath(tmpPath);
            }
        }

        canvas.drawPath(widget.getPathOther(), widget.getP());
    }

    /**
     * Large widget: header with condition text, current temperature and today's high and low, then
     * a four-row daily list. All sizes are fractions of the inner width. With width 400 and pa 20:
     * inner 360, padding 18, cellV 342, rows 50.04 tall starting at gapY 174.8.
     */
    public static final void drawDailyChart(ViewWidget widget, Canvas canvas, WeatherModel weatherData, ItemSettingWeather settings) {
        ViewWidget.configurePaint(widget, 2, 0, null, 0, 0.0F, 30);
        float maxWidth = (float) canvas.getWidth() - widget.getPa() * 2.0F;
        float padding = maxWidth * 0.05F;
        // cellV is the x where right-aligned texts end, and the x from which the small current
        // icon is placed leftwards.
        float cellV = ((float) canvas.getWidth() - widget.getPa() * 2.0F) - padding;
        float yMargin = widget.getPa() + padding * 1.7F;
        float cellH = maxWidth * 0.139F;
        // gapY is the top of the daily list, 43% of the inner width below the top padding.
        float gapY = widget.getPa() + ((float) canvas.getWidth() - widget.getPa() * 2.0F) * 0.43F;
        Path pathOther = widget.getPathOther();
        if (pathOther.isEmpty()) {
            float iconSize = 0.1F * ((float) canvas.getWidth() - widget.getPa() * 2.0F);
            // The current icon goes into the still-empty cached path before any day icons, so
            // addScaledIcon fits it alone.
            addCurrentIcon(widget.getPathOther(), weatherData.getCurrent(), cellV - iconSize, yMargin - (iconSize / 3), iconSize);
            Path tmpPath = new Path();
            float dailyItemSize = 7.0F * cellH / 10;

            for (ForecastDay day : weatherData.getForecast().getDays()) {
                int dayIdx = weatherData.getForecast().getDays().indexOf(day);
                if (dayIdx == 4) {
                    break;
                }

                int iconCode = 1;
                // Only today's icon follows the current day or night flag. Later days always use
                // the day variant (1).
                if (dayIdx == 0) {
                    iconCode = weatherData.getCurrent().getIsDay();
                }

                tmpPath.reset();
                // Icons are 70% of a row, centred vertically in row dayIdx of the list that starts
                // at gapY.
                addConditionIcon(tmpPath, day.getDay().getCondition(), iconCode, canvas.getWidth() / 2 - (cellH / 4), dayIdx * cellH + ((cellH - dailyItemSize) / 2 + gapY), dailyItemSize);
                widget.getPathOther().addPath(tmpPath);
            }
        }

        canvas.drawPath(widget.getPathOther(), widget.getP());
        // Baseline for the low and for the large current temperature. With the numbers above it is
        // 50.6+45+54.18 = 149.78. The high is drawn 1.3 text sizes above it.
        float headerTempY = yMargin + padding * 2.5F + maxWidth * 0.1505F;
        ViewWidget.configurePaint(widget, 2, 0, Paint.Align.RIGHT, 0, maxWidth * 0.086F, 10);
        canvas.drawText("H: " + settings.formatTemperature(((ForecastDay) PaddingUtils.getDay(weatherData, 0)).getDay().getMaxTemp()), cellV, headerTempY - (1.3F * widget.getP().getTextSize()), widget.getP());
        canvas.drawText("L: " + settings.formatTemperature(((ForecastDay) PaddingUtils.getDay(weatherData, 0)).getDay().getMinTemp()), cellV, headerTempY, widget.getP());
        Calendar tmpDate = Calendar.getInstance();

        for (ForecastDay day : weatherData.getForecast().getDays()) {
            int dayIdx = weatherData.getForecast().getDays().indexOf(day);
            if (dayIdx == 4) {
                break;
            }

            int epochSec = day.getDate();
            float labelY = gapY + (dayIdx * cellH) + (cellH * 0.7F);
            tmpDate.setTimeInMillis(epochSec * 1000L);
            // The previous iteration's chain left the paint right-aligned at alpha 255, so each
            // row starts by restoring left alignment for the day name.
            widget.getP().setTextAlign(Paint.Align.LEFT);
            // Each chained call sets alignment or alpha for the text drawn next: the day name on
            // the left, the high on the right, then the low at alpha 100. The low is a bare number
            // in the chosen unit, without the degree sign.
            PaddingUtils.drawLabel(widget, canvas, ControlHelper.getShortDayName(widget.getContext(), tmpDate.get(Calendar.DAY_OF_WEEK)), widget.getPa() + padding, labelY).setTextAlign(Paint.Align.RIGHT);
            PaddingUtils.drawLabel(widget, canvas, settings.formatTemperature(day.getDay().getMaxTemp()), cellV, labelY).setAlpha(100);
            // The low ends 5.2 paddings left of the inner width, so it sits left of the high that
            // ends at cellV.
            PaddingUtils.drawLabel(widget, canvas, settings.formatTemperatureValue(day.getDay().getMinTemp()), maxWidth - 5.2F * padding, labelY).setAlpha(255);
        }

        // Centred for the condition text. The chain on that label then switches to left alignment
        // for the large temperature drawn last.
        widget.getP().setTextAlign(Paint.Align.CENTER);
        Context ctx = widget.getContext();
        Intrinsics.checkNotNullExpressionValue(ctx, "getContext(...)");
        String condText = WeatherConditions.getWeatherText(ctx, weatherData.getCurrent().getWeatherCode());
        PaddingUtils.drawLabel(widget, canvas, condText, (float) canvas.getWidth() / 2.0F, padding + widget.getPa() + widget.getP().getTextSize()).setTextAlign(Paint.Align.LEFT);
        widget.getP().setTextSize(maxWidth * 0.25F);
        canvas.drawText(settings.formatTemperature(weatherData.getCurrent().getTemp()), padding + widget.getPa(), headerTempY, widget.getP());
    }

    /**
     * Large widget: same header as the daily chart with four label/value detail rows below it.
     * Labels come from string resources on the left and values on the right: humidity, wind speed
     * with unit, rounded UV index, and feels-like temperature. cellV here is the canvas width
     * minus one padding and one inner padding.
     */
    public static final void drawDetailWidget(ViewWidget widget, Canvas canvas, WeatherModel weatherData, ItemSettingWeather settings) {
        ViewWidget.configurePaint(widget, 2, 0, null, 0, 0.0F, 30);
        float maxWidth = (float) canvas.getWidth() - widget.getPa() * 2.0F;
        float padding = maxWidth * 0.05F;
        float cellV = (float) canvas.getWidth() - widget.getPa() - padding;
        float yMargin = widget.getPa() + padding * 1.7F;
        float cellH = maxWidth * 0.139F;
        float gapY = widget.getPa() + ((float) canvas.getWidth() - widget.getPa() * 2.0F) * 0.43F;
        Path pathOther = widget.getPathOther();
        if (pathOther.isEmpty()) {
            float iconSize = 0.1F * ((float) canvas.getWidth() - widget.getPa() * 2.0F);
            addCurrentIcon(widget.getPathOther(), weatherData.getCurrent(), cellV - iconSize, yMargin - (iconSize / 3), iconSize);
            Path tmpPath = new Path();
            float dailyItemSize = 7.0F * cellH / 10;

            for (ForecastDay day : weatherData.getForecast().getDays()) {
                int dayIdx = weatherData.getForecast().getDays().indexOf(day);
                if (dayIdx == 4) {
                    break;
                }

                int iconCode = 1;
                if (dayIdx == 0) {
                    iconCode = weatherData.getCurrent().getIsDay();
                }

                tmpPath.reset();
                // Day icons are placed from the canvas centre rightwards, using the same row grid
                // as the daily chart.
                addConditionIcon(tmpPath, day.getDay().getCondition(), iconCode, (float) canvas.getWidth() / 2.0F, dayIdx * cellH + ((cellH - dailyItemSize) / 2 + gapY), dailyItemSize);
                widget.getPathOther().addPath(tmpPath);
            }
        }

        canvas.drawPath(widget.getPathOther(), widget.getP());
        float headerTempY = yMargin + padding * 2.5F + maxWidth * 0.1505F;
        ViewWidget.configurePaint(widget, 2, 0, Paint.Align.RIGHT, 0, maxWidth * 0.086F, 10);
        canvas.drawText("H: " + settings.formatTemperature(((ForecastDay) PaddingUtils.getDay(weatherData, 0)).getDay().getMaxTemp()), cellV, headerTempY - (1.3F * widget.getP().getTextSize()), widget.getP());
        canvas.drawText("L: " + settings.formatTemperature(((ForecastDay) PaddingUtils.getDay(weatherData, 0)).getDay().getMinTemp()), cellV, headerTempY, widget.getP());
        // Detail rows start at 45% of the inner width below the top padding. Baselines lie at 1,
        // 2.6, 4.2 and 5.8 text sizes below that start, and labels and values share these offsets
        // so each pair lines up.
        float detailsYStart = 4.5F * maxWidth / 10 + widget.getPa();
        widget.getP().setTextAlign(Paint.Align.LEFT);
        canvas.drawText(widget.getContext().getString(2131886276), padding + widget.getPa(), detailsYStart + widget.getP().getTextSize(), widget.getP());
        canvas.drawText(widget.getContext().getString(2131886578), padding + widget.getPa(), detailsYStart + (2.6F * widget.getP().getTextSize()), widget.getP());
        canvas.drawText(widget.getContext().getString(2131886558), padding + widget.getPa(), detailsYStart + (4.2F * widget.getP().getTextSize()), widget.getP());
        PaddingUtils.drawLabel(widget, canvas, widget.getContext().getString(2131886237), padding + widget.getPa(), detailsYStart + (5.8F * widget.getP().getTextSize())).setAlpha(255);
        widget.getP().setTextAlign(Paint.Align.CENTER);
        Context ctx = widget.getContext();
        Intrinsics.checkNotNullExpressionValue(ctx, "getContext(...)");
        String condText = WeatherConditions.getWeatherText(ctx, weatherData.getCurrent().getWeatherCode());
        // The chain switches to right alignment so the values end at cellV. The next line dims
        // them to alpha 100.
        PaddingUtils.drawLabel(widget, canvas, condText, (float) canvas.getWidth() / 2.0F, padding + widget.getPa() + widget.getP().getTextSize()).setTextAlign(Paint.Align.RIGHT);
        widget.getP().setAlpha(100);
        canvas.drawText(weatherData.getCurrent().getHumidity() + "%", cellV, detailsYStart + widget.getP().getTextSize(), widget.getP());
        canvas.drawText(settings.formatWindSpeed(weatherData.getCurrent().getWindSpeed()) + " " + settings.getWindUnit(), cellV, detailsYStart + (2.6F * widget.getP().getTextSize()), widget.getP());
        canvas.drawText(String.valueOf(Math.round(weatherData.getCurrent().getUvIndex())), cellV, detailsYStart + (4.2F * widget.getP().getTextSize()), widget.getP());
        // The chained call restores full alpha before the large current temperature is drawn.
        PaddingUtils.drawLabel(widget, canvas, settings.formatTemperature(weatherData.getCurrent().getFeelsLike()), cellV, detailsYStart + (5.8F * widget.getP().getTextSize())).setAlpha(255);
        widget.getP().setTextAlign(Paint.Align.LEFT);
        widget.getP().setTextSize(maxWidth * 0.25F);
        canvas.drawText(settings.formatTemperature(weatherData.getCurrent().getTemp()), padding + widget.getPa(), headerTempY, widget.getP());
    }

    /**
     * Square widget: condition text near the top, wind speed large in the middle, and the wind
     * unit below it, all centred horizontally.
     */
    public static final void drawWindWidget(ViewWidget widget, Canvas canvas, WeatherModel weatherData, ItemSettingWeather settings) {
        ViewWidget.configurePaint(widget, 1, 0, null, 0, 0.16F * canvas.getWidth(), 14);
        Context ctx = widget.getContext();
        Intrinsics.checkNotNullExpressionValue(ctx, "getContext(...)");
        String condText = WeatherConditions.getWeatherText(ctx, weatherData.getCurrent().getWeatherCode());
        // The chained call shrinks the text size to 13% of the width for the unit text drawn next.
        PaddingUtils.drawLabel(widget, canvas, condText, (float) canvas.getWidth() / 2.0F, 0.3F * canvas.getHeight()).setTextSize(0.13F * canvas.getWidth());
        canvas.drawText(settings.getWindUnit(), (float) canvas.getWidth() / 2.0F, 0.79F * canvas.getHeight(), widget.getP());
        // Paint style 3 at 32% of the width is used only for the speed figure.
        ViewWidget.configurePaint(widget, 3, 0, null, 0, 0.32F * canvas.getWidth(), 14);
        canvas.drawText(String.valueOf(settings.formatWindSpeed(weatherData.getCurrent().getWindSpeed())), (float) canvas.getWidth() / 2.0F, 0.61F * canvas.getHeight(), widget.getP());
    }

    /**
     * Gauge: a 270 degree arc track with a dot marking the current UV index, the rounded index as
     * text, and an icon under it.
     */
    public static final void drawUvGauge(ViewWidget widget, Canvas canvas, WeatherModel weatherData) {
        ViewWidget.configurePaint(widget, 2, 80, null, 0, canvas.getWidth() * 0.28F, 12);
        widget.getP().setStyle(Paint.Style.STROKE);
        widget.getP().setStrokeWidth(canvas.getWidth() * 0.11F);
        float margin = 0.15F * canvas.getWidth();
        float innerGaugeW = (float) canvas.getWidth() - margin;
        float rotationOffset = -135.0F;
        // Canvas angles run clockwise from 3 o'clock, so starting at 135 and sweeping 270 leaves
        // the gap at the bottom and puts the arc's midpoint at the top centre.
        canvas.drawArc(margin, margin, innerGaugeW, (float) canvas.getHeight() - margin, 135.0F, 270.0F, false, widget.getP());
        widget.getP().setStyle(Paint.Style.FILL);
        // The track is drawn at alpha 80. Icon, text and marker are drawn filled at full alpha.
        widget.getP().setAlpha(255);
        Path pathOther = widget.getPathOther();
        if (pathOther.isEmpty()) {
            float iconSize = 0.1F * canvas.getWidth();
            addScaledIcon(widget.getPathOther(), "113d", ((float) (canvas.getWidth() / 2)) - iconSize, 0.66F * canvas.getWidth(), iconSize * 2);
        }

        canvas.drawPath(widget.getPathOther(), widget.getP());
        canvas.drawText(String.valueOf(Math.round(weatherData.getCurrent().getUvIndex())), (float) canvas.getWidth() / 2.0F, 0.57F * canvas.getHeight(), widget.getP());
        canvas.save();
        // The 270 degree arc covers an index range of 0..12
        canvas.rotate((float) (weatherData.getCurrent().getUvIndex() * 270 / 12 + rotationOffset), (float) canvas.getWidth() / 2.0F, (float) canvas.getHeight() / 2.0F);
        // The radius is half the stroke width, so the dot exactly covers the track.
        canvas.drawCircle((float) canvas.getWidth() / 2.0F, margin, widget.getP().getStrokeWidth() / 2, widget.getP());
        // restore undoes the rotation so later drawing on this canvas is unaffected.
        canvas.restore();
    }

    /**
     * Gauge: a 240 degree arc spanning today's low to high, a marker at the current temperature,
     * the current value large in the centre, and low and high figures below it.
     */
    public static final void drawRangeGauge(ViewWidget widget, Canvas canvas, WeatherModel weatherData, ItemSettingWeather settings) {
        ViewWidget.configurePaint(widget, 2, 80, null, 0, canvas.getWidth() * 0.15F, 12);
        widget.getP().setStyle(Paint.Style.STROKE);
        widget.getP().setStrokeWidth(canvas.getWidth() * 0.11F);
        float margin = canvas.getWidth() * 0.15F;
        float innerRight = (float) canvas.getWidth() - margin;
        // Starting at 150 and sweeping 240 leaves a gap of 120 degrees at the bottom. The arc's
        // midpoint is at the top centre.
        canvas.drawArc(margin, margin, innerRight, (float) canvas.getHeight() - margin, 150.0F, 240.0F, false, widget.getP());
        widget.getP().setStyle(Paint.Style.FILL);
        widget.getP().setTextAlign(Paint.Align.LEFT);
        double minValue = weatherData.getForecast().getDays().get(0).getDay().getMinTemp();
        double maxValue = ((ForecastDay) PaddingUtils.getDay(weatherData, 0)).getDay().getMaxTemp();
        // The low is left-aligned from 54% of the width. The chain then right-aligns the high so
        // it ends at 46%, leaving 8% of the width free at the centre.
        PaddingUtils.drawLabel(widget, canvas, settings.formatTemperatureValue(minValue), 0.54F * canvas.getWidth(), 0.8F * canvas.getHeight()).setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(settings.formatTemperatureValue(maxValue), (float) canvas.getWidth() - 0.54F * canvas.getWidth(), 0.8F * canvas.getHeight(), widget.getP());
        ViewWidget.configurePaint(widget, 3, 0, null, 0, 0.31F * canvas.getWidth(), 14);
        // The marker radius below is half this stroke width, matching the track thickness.
        widget.getP().setStrokeWidth(canvas.getWidth() * 0.11F);
        canvas.drawText(settings.formatTemperatureValue(weatherData.getCurrent().getTemp()), (float) canvas.getWidth() / 2.0F, 0.59F * canvas.getHeight(), widget.getP());
        canvas.save();
        // Place the marker on the arc by the current temperature's position between today's low and high
        int gaugeSpanDeg = 240;
        // The fraction of the low-to-high range is mapped onto 240 degrees, minus 120 so the
        // top-drawn marker lands at the arc start for the low. Example: low 10, high 20, now 15
        // gives 5*240/10 - 120 = 0, the top.
        canvas.rotate((float) ((weatherData.getCurrent().getTemp() - minValue) * gaugeSpanDeg / (maxValue - minValue) + -120.0F), (float) canvas.getWidth() / 2.0F, (float) canvas.getHeight() / 2.0F);
        canvas.drawCircle((float) canvas.getWidth() / 2.0F, margin, widget.getP().getStrokeWidth() / 2, widget.getP());
        canvas.restore();
    }

    /**
     * Gauge for the chance of rain, or of snow when rain is 0, on forecast day dayOffset. The
     * day's short name is drawn above the value.
     */
    public static final void drawPrecipGauge(ViewWidget widget, Canvas canvas, WeatherModel weatherData, int dayOffset) {
        ViewWidget.configurePaint(widget, 2, 80, null, 0, canvas.getWidth() * 0.15F, 12);
        widget.getP().setStyle(Paint.Style.STROKE);
        widget.getP().setStrokeWidth(canvas.getWidth() * 0.11F);
        float margin = canvas.getWidth() * 0.15F;
        float innerRight = (float) canvas.getWidth() - margin;
        float rotationOffset = -135.0F;
        canvas.drawArc(margin, margin, innerRight, (float) canvas.getHeight() - margin, 135.0F, 270.0F, false, widget.getP());
        widget.getP().setStyle(Paint.Style.FILL);
        Calendar tmpCal = Calendar.getInstance();
        // Adding to DAY_OF_WEEK moves the date by whole days, so the label shows the weekday
        // dayOffset days from now.
        tmpCal.add(Calendar.DAY_OF_WEEK, dayOffset);
        PaddingUtils.drawLabel(widget, canvas, ControlHelper.getShortDayName(widget.getContext(), tmpCal.get(Calendar.DAY_OF_WEEK)), (float) canvas.getWidth() / 2.0F, 0.36F * canvas.getWidth()).setAlpha(255);
        // getDays().get(dayOffset) requires at least dayOffset+1 forecast days.
        int precipVal = weatherData.getForecast().getDays().get(dayOffset).getDay().getRainChance();
        // A rain chance of exactly 0 falls back to the snow chance, so the gauge shows whichever
        // is non-zero, preferring rain.
        if (precipVal == 0) {
            precipVal = ((ForecastDay) PaddingUtils.getDay(weatherData, dayOffset)).getDay().getSnowChance();
        }

        Path pathOther = widget.getPathOther();
        if (pathOther.isEmpty()) {
            float iconSize = 0.08F * canvas.getWidth();
            addScaledIcon(widget.getPathOther(), "flash", ((float) (canvas.getWidth() / 2)) - iconSize, 0.69F * canvas.getWidth(), iconSize * 2);
        }

        canvas.drawPath(widget.getPathOther(), widget.getP());
        widget.getP().setTextSize(0.2F * canvas.getWidth());
        canvas.drawText(precipVal + "%", (float) canvas.getWidth() / 2.0F, 0.585F * canvas.getWidth(), widget.getP());
        canvas.save();
        // Float division keeps fractional degrees. 50% gives 135, and after the -135 offset the
        // marker sits at the top.
        float precipAngle = precipVal * 270 / 100.0F;
        canvas.rotate(precipAngle + rotationOffset, (float) canvas.getWidth() / 2.0F, (float) canvas.getHeight() / 2.0F);
        canvas.drawCircle((float) canvas.getWidth() / 2.0F, margin, widget.getP().getStrokeWidth() / 2, widget.getP());
        canvas.restore();
    }

    /**
     * Gauge for the current humidity: same 270 degree track and marker scheme as the UV gauge,
     * with 100% at the arc end.
     */
    public static final void drawHumidityGauge(ViewWidget widget, Canvas canvas, WeatherModel weatherData) {
        ViewWidget.configurePaint(widget, 2, 80, null, 0, canvas.getWidth() * 0.22F, 12);
        widget.getP().setStyle(Paint.Style.STROKE);
        widget.getP().setStrokeWidth(canvas.getWidth() * 0.11F);
        float margin = canvas.getWidth() * 0.15F;
        float innerRight = (float) canvas.getWidth() - margin;
        float rotationOffset = -135.0F;
        canvas.drawArc(margin, margin, innerRight, (float) canvas.getHeight() - margin, 135.0F, 270.0F, false, widget.getP());
        widget.getP().setStyle(Paint.Style.FILL);
        widget.getP().setAlpha(255);
        Path pathOther = widget.getPathOther();
        if (pathOther.isEmpty()) {
            float iconSize = 0.1F * canvas.getWidth();
            addScaledIcon(widget.getPathOther(), "humidity", ((float) (canvas.getWidth() / 2)) - iconSize, 0.66F * canvas.getWidth(), iconSize * 2);
        }

        canvas.drawPath(widget.getPathOther(), widget.getP());
        canvas.drawText(weatherData.getCurrent().getHumidity() + "%", (float) canvas.getWidth() / 2.0F, 0.57F * canvas.getHeight(), widget.getP());
        canvas.save();
        // Integer arithmetic truncates toward zero: 55% gives 14850/100 = 148, so the rotation is
        // 148 - 135 = 13 degrees.
        int humAngle = weatherData.getCurrent().getHumidity() * 270 / 100;
        canvas.rotate((float) humAngle + rotationOffset, (float) canvas.getWidth() / 2.0F, (float) canvas.getHeight() / 2.0F);
        canvas.drawCircle((float) canvas.getWidth() / 2.0F, margin, widget.getP().getStrokeWidth() / 2, widget.getP());
        canvas.restore();
    }

    /**
     * Five-slot strip of the upcoming hours: hour at the top, icon in the middle, temperature at
     * the bottom. Only hours later than now count, scanning across forecast days. With width 400
     * and pa 20, each slot is 72 wide and slot 2 has its centre at 200.
     */
    public static final void drawHourlyForecast(ViewWidget widget, Canvas canvas, WeatherModel weatherData, ItemSettingWeather settings) {
        ViewWidget.configurePaint(widget, 2, 0, null, 0, 0.0F, 30);
        // The inner width is split into five equal slots. Icons take 60% of a slot.
        float itemWidth = ((float) canvas.getWidth() - widget.getPa() * 2.0F) / 5.0F;
        float dailyItemSize = 6 * itemWidth / 10;
        Path pathOther = widget.getPathOther();
        if (pathOther.isEmpty()) {
            int slotCount = 0;
            Path tmpPath = new Path();
            boolean foundNext = false;

            // Icons for the next five upcoming hours
            for (ForecastDay day : weatherData.getForecast().getDays()) {
                // foundNext breaks the outer day loop once five hours are collected; the inner
                // break alone would only end the current day.
                if (foundNext) {
                    break;
                }

                for (Hour hour : day.getHours()) {
                    // Hours at or before the current second are skipped, so the first slot is the
                    // next whole forecast hour.
                    if (hour.getTime() > System.currentTimeMillis() / 1000) {
                        tmpPath.reset();
                        float slotX = itemWidth * slotCount + widget.getPa();
                        // Each icon is centred in its slot horizontally and on the canvas height
                        // vertically, with day or night chosen per hour.
                        addConditionIcon(tmpPath, hour.getCondition(), hour.getIsDay(), (itemWidth - dailyItemSize) / 2 + slotX, canvas.getHeight() / 2 - (dailyItemSize / 2.0F), dailyItemSize);
                        widget.getPathOther().addPath(tmpPath);
                        ++slotCount;
                        if (slotCount == 5) {
                            foundNext = true;
                            break;
                        }
                    }
                }
            }
        }

        canvas.drawPath(widget.getPathOther(), widget.getP());
        widget.getP().setTextSize(0.07F * canvas.getWidth());
        Calendar tmpDate = Calendar.getInstance();
        boolean maxReached = false;
        int slotIdx = 0;

        // Icons are built only while the cached path is empty, whereas this label pass re-selects
        // the next five hours on every draw.
        for (ForecastDay day : weatherData.getForecast().getDays()) {
            if (maxReached) {
                break;
            }

            for (Hour hour : day.getHours()) {
                if (hour.getTime() <= System.currentTimeMillis() / 1000) {
                    continue;
                }

                tmpDate.setTimeInMillis(hour.getTime() * 1000L);
                // The hour label is dimmed to alpha 90. The chain restores 255 before the
                // temperature at the bottom is drawn.
                widget.getP().setAlpha(90);
                float tickX = slotIdx * itemWidth + widget.getPa() + (itemWidth / 2.0F);
                // The hour is zero-padded two digits in local time, without minutes.
                PaddingUtils.drawLabel(widget, canvas, ControlHelper.formatTwoDigits(tmpDate.get(Calendar.HOUR_OF_DAY)), tickX, widget.getPa() + (1.3F * widget.getP().getTextSize())).setAlpha(255);
                canvas.drawText(settings.formatTemperature(hour.getTemp()), tickX, (float) canvas.getHeight() - widget.getPa() - widget.getP().getTextSize() / 1.9F, widget.getP());
                ++slotIdx;
                if (slotIdx == 5) {
                    maxReached = true;
                    break;
                }
            }
        }
    }

    /**
     * Wide, short widget: current icon at the left, condition text and today's high and low beside
     * it, and the current temperature to the right of the icon. Sizes derive from the inner height
     * (base). With height 100 and pa 10: base 80, icon 21.12 square at (25.35, 18.08), and the
     * temperature starts at x 55.36.
     */
    public static final void drawHeaderWidget(ViewWidget widget, Canvas canvas, WeatherModel weatherData, ItemSettingWeather settings) {
        ViewWidget.configurePaint(widget, 2, 0, null, 0, 0.0F, 30);
        float base = (float) canvas.getHeight() - widget.getPa() * 2.0F;
        float scaledHeight = ((float) canvas.getHeight() - widget.getPa() * 2.0F) * 26.4F;
        // The icon edge is 26.4% of the inner height. adjustedBase, 10.1% of it, is the unit for
        // the insets.
        float cellSize = scaledHeight / 100.0F;
        float adjustedBase = base * 10.1F / 100.0F;
        Path pathOther = widget.getPathOther();
        if (pathOther.isEmpty()) {
            addCurrentIcon(widget.getPathOther(), weatherData.getCurrent(), widget.getPa() + adjustedBase * 1.9F, adjustedBase + widget.getPa(), cellSize);
        }

        canvas.drawPath(widget.getPathOther(), widget.getP());
        ViewWidget.configurePaint(widget, 2, 0, Paint.Align.LEFT, 0, 0.2F * base, 10);
        // The condition text baseline is just below the vertical middle. The chain leaves alpha at
        // 150 for the high/low line.
        PaddingUtils.drawLabel(widget, canvas, weatherData.getCurrent().getCondition().getText(), widget.getPa() + 1.9F * adjustedBase, widget.getHeight() / 2 + (widget.getP().getTextSize() / 1.8F)).setAlpha(150);
        // The chained call raises the text size to 26% of the inner height for the current
        // temperature drawn last.
        PaddingUtils.drawLabel(widget, canvas, "H:" + settings.formatTemperature(((ForecastDay) PaddingUtils.getDay(weatherData, 0)).getDay().getMaxTemp()) + " L:" + settings.formatTemperature(weatherData.getForecast().getDays().get(0).getDay().getMinTemp()), widget.getPa() + 1.9F * adjustedBase, (float) canvas.getHeight() - widget.getPa() - widget.getP().getTextSize() / 2.0F).setTextSize(0.26F * base);
        // The temperature starts right of the icon's right edge, with its baseline near the icon's
        // bottom, raised by a quarter of the new text size.
        canvas.drawText(settings.formatTemperature(weatherData.getCurrent().getTemp()), 3.0F * adjustedBase + widget.getPa() + cellSize, widget.getPa() + adjustedBase + cellSize - widget.getP().getTextSize() / 4, widget.getP());
    }
}
