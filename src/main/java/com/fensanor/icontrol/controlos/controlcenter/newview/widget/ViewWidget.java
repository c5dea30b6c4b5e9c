/*
 * Draws one control-center widget cell whose content depends on the item mode's style number. The
 * thousands part picks a family (basic, device stats or weather) and the rest picks the layout.
 * refreshStatus gathers data for the current family (stats readings, or weather model and
 * settings) and then invalidates. drawExtra renders from those fields, so weather layouts show
 * nothing until refreshStatus has stored both weather objects. All text and icons go through four
 * weight-specific paints that configurePaint selects and sets up, and weather icons are cached in
 * one path that refreshStatus clears so the next draw rebuilds them.
 */
package com.fensanor.icontrol.controlos.controlcenter.newview.widget;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.net.wifi.WifiManager;
import android.util.AttributeSet;

import basicwidget.BasicWidgetDrawer;

import com.bumptech.glide.d_2;
import com.fensanor.icontrol.controlos.controlcenter.item.ItemMode;
import com.fensanor.icontrol.controlos.weather.ItemSettingWeather;
import com.fensanor.icontrol.controlos.weather.WeatherModel;
import com.fensanor.icontrol.controlos.weather.model.ForecastDay;
import com.fensanor.icontrol.controlos.weather.model.Hour;

import app.control.ControlHelper;
import app.control.TorchController;

import app.system.DeviceStats;

import app.control.action.ControlItemView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import support.Interpolator;

import systemdraw.SystemWidgetDrawer;

import weather.widget.WeatherWidgetDrawer;

import converters.WeatherConditions;

import widgetutil.PaddingUtils;

/**
 * A ControlItemView that overrides drawExtra, onTick, refreshStatus and setItemMode; getPaint,
 * getPa, getPathBg and getGetItemMode come from that base class and are used throughout the
 * drawing code.
 */
public final class ViewWidget extends ControlItemView {
    public final Rect rDraw = new Rect();

    /**
     * Field initializers run before the constructor body, so each weight paint starts as a copy of
     * the base paint's settings as they stand then; loadTypefaces later gives each one its own
     * font.
     */
    public final Paint paintThin = new Paint(getPaint());
    public final Paint paintMedium = new Paint(getPaint());
    public final Paint paintSemibold = new Paint(getPaint());
    public final Paint paintBold = new Paint(getPaint());
    public final Rect vBounds = new Rect();
    /**
     * Set from isActive() in refreshStatus; while it is false, drawExtra covers the widget with a
     * dark layer and a centered message after the normal content.
     */
    public boolean locked;
    /**
     * Created only by setItemMode for family 1; refreshStatus fills in battery, storage or memory
     * readings depending on the sub-style. drawExtra substitutes a fresh DeviceStats while it is
     * still null.
     */
    public DeviceStats memoryStats;
    /**
     * Holds the icon outlines for weather layouts so they are built on one draw and reused on
     * later ones; an empty path is the signal to rebuild, and refreshStatus resets it after
     * loading new weather.
     */
    public Path pathOther;
    /**
     * Animation offset for style 1000, advanced by onTick and wrapped back to 0 once it passes the
     * view width.
     */
    public float value;

    /**
     * Both weather fields stay null until refreshStatus runs for a family-2 style; drawExtra draws
     * no weather content unless both are set.
     */
    public WeatherModel weather;
    public ItemSettingWeather weatherSettings;

    public ViewWidget(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        loadTypefaces();
    }

    // Bits of flags select defaults: 2 full alpha, 4 centered, 8 white, 0x10 keep the text size.
    public static void configurePaint(ViewWidget vw, int mode, int alpha, Paint.Align align,
                                int color, float size, int flags) {
        // The flags override the matching arguments before use. For example 10 (8|2) gives full
        // alpha and white while keeping the passed alignment and size, and 30 (16|8|4|2) also
        // centers the text and leaves the paint's current text size untouched.
        if ((flags & 2) != 0) alpha = 255;
        if ((flags & 4) != 0) align = Paint.Align.CENTER;
        if ((flags & 8) != 0) color = Color.WHITE;
        if ((flags & 0x10) != 0) size = 0.0f;

        // paintMode must be stored before getP is called, otherwise the style, color, alpha and
        // alignment would land on the previously selected paint.
        vw.paintMode = mode;

        Paint p = vw.getP();
        p.setStyle(Paint.Style.FILL);
        p.setColor(color);
        p.setAlpha(alpha);
        p.setTextAlign(align);
        // A size of 0 (either passed or forced by flag 0x10) means the paint keeps whatever text
        // size it already had.
        if (size != 0.0f) {
            p.setTextSize(size);
        }
    }

    /**
     * Starts at 0, so getP returns the thin paint until configurePaint picks another mode.
     */
    public int paintMode;

    // 0 thin, 1 base paint, 2 medium, 3 semibold, anything else bold.
    public final Paint getP() {
        switch (this.paintMode) {
            case 0: return paintThin;
            case 1: return getPaint();
            case 2: return paintMedium;
            case 3: return paintSemibold;
            default: return paintBold;
        }
    }

    public final Path getPathOther() {
        // Created lazily on first use and then kept for the life of the view; callers only ever
        // reset or append to it, never replace it.
        if (this.pathOther == null) {
            this.pathOther = new Path();
        }
        return this.pathOther;
    }

    @Override
    public final void drawExtra(Canvas canvas) {
        ItemMode itemMode = this.getGetItemMode();
        // A missing item mode is treated as style 0, which lands in the basic family.
        int style = itemMode != null ? itemMode.getStyle() : 0;
        // The thousands part of the style picks the widget family: 0 goes to BasicWidgetDrawer, 1 to
        // device stats, 2 to weather. Any other value draws nothing but the lock layer below.
        switch (style / 1000) {
            case 0:
                BasicWidgetDrawer.drawWidget(this, canvas, style);
                break;
            case 1: {
                DeviceStats stats = this.memoryStats;
                // A family-1 widget drawn before setItemMode created its stats still gets an empty
                // DeviceStats, so the system drawer never receives null.
                SystemWidgetDrawer.draw(this, canvas, style, stats == null ? new DeviceStats() : stats);
                break;
            }
            case 2: {
                WeatherModel weather = this.weather;
                // Both the model and the settings must be present; until refreshStatus has loaded
                // them a weather widget shows only the background and, if applicable, the lock
                // layer.
                if (weather != null) {
                    ItemSettingWeather settingWeather = this.weatherSettings;
                    if (settingWeather != null) {
                        // The layout number is the remainder after 2000, e.g. style 2012 gives 12
                        // and style 2005 gives 5; remainders outside 0..18 draw nothing.
                        switch (style % 2000) {
                            case 0:
                                WeatherWidgetDrawer.drawCurrentCondition(this, canvas, weather, settingWeather);
                                break;
                            case 1:
                                WeatherWidgetDrawer.drawSunWidget(this, canvas, weather);
                                break;
                            case 2:
                                WeatherWidgetDrawer.drawWindWidget(this, canvas, weather, settingWeather);
                                break;
                            case 3:
                                WeatherWidgetDrawer.drawUvGauge(this, canvas, weather);
                                break;
                            case 4:
                                WeatherWidgetDrawer.drawRangeGauge(this, canvas, weather, settingWeather);
                                break;
                            case 5:
                                WeatherWidgetDrawer.drawPrecipGauge(this, canvas, weather, 0);
                                break;
                            case 6:
                                WeatherWidgetDrawer.drawPrecipGauge(this, canvas, weather, 1);
                                break;
                            case 7:
                                WeatherWidgetDrawer.drawHumidityGauge(this, canvas, weather);
                                break;
                            case 8:
                                WeatherWidgetDrawer.drawHourlyForecast(this, canvas, weather, settingWeather);
                                break;
                            case 9:
                                WeatherWidgetDrawer.drawHeaderWidget(this, canvas, weather, settingWeather);
                                break;
                            case 10:
                                WeatherWidgetDrawer.drawHighLowWidget(this, canvas, weather, settingWeather);
                                break;
                            case 11:
                                WeatherWidgetDrawer.drawForecastList(this, canvas, weather, settingWeather);
                                break;
                            case 12: {
                                // Everything here scales with the padded width. With a 400 px
                                // canvas and padding 20, contentWidth is 360, the text is 32.4 px
                                // in the medium paint, margin is 18 and textX is 1.5 × 18 + 20 =
                                // 47.
                                float contentWidth = canvas.getWidth() - this.getPa() * 2;
                                configurePaint(this, 2, 0, Paint.Align.LEFT, 0, contentWidth * 0.09f, 10);
                                float margin = 0.05f * contentWidth;
                                float textX = 1.5f * margin + this.getPa();
                                // City name without region, i.e. the part before the first comma
                                String city;
                                // Only the text before the first comma is shown, so a name such as
                                // "Paris, France" prints as "Paris"; a name without a comma is
                                // used whole.
                                if (weather.getLocation().getName().contains(",")) {
                                    city = weather.getLocation().getName().substring(0, weather.getLocation().getName().indexOf(","));
                                } else {
                                    city = weather.getLocation().getName();
                                }
                                float top = this.getPa() + margin;
                                canvas.drawText(city, textX, this.getP().getTextSize() + top, this.getP());
                                // High and low for the first forecast day, placed 1.2 margins
                                // above the bottom padding edge.
                                canvas.drawText("H:" + settingWeather.formatTemperature(((ForecastDay) PaddingUtils.forecastDay(weather, 0)).getDay().getMaxTemp())
                                        + " L:" + settingWeather.formatTemperature(((ForecastDay) weather.getForecast().getDays().get(0)).getDay().getMinTemp()), textX,
                                        canvas.getHeight() - this.getPa() - 1.2f * margin, this.getP());
                                canvas.drawText(weather.getCurrent().getCondition().getText(), textX, this.getPa() + contentWidth - margin * 3.8f, this.getP());
                                // The icon is added only when the cached path is empty, so it is
                                // built once per weather refresh and redrawn from the cache on
                                // later frames.
                                if (this.getPathOther().isEmpty()) {
                                    WeatherWidgetDrawer.addCurrentIcon(this.getPathOther(), weather.getCurrent(), textX, canvas.getWidth() / 2.0f, contentWidth / 5);
                                }
                                canvas.drawPath(this.getPathOther(), this.getP());
                                // The same medium paint is enlarged to 32% of the content width
                                // for the big current temperature, drawn just above half the
                                // canvas width.
                                this.getP().setTextSize(0.32f * contentWidth);
                                canvas.drawText(settingWeather.formatTemperature(weather.getCurrent().getTemp()), textX,
                                        canvas.getWidth() / 2 - contentWidth * 0.045f, this.getP());
                                break;
                            }
                            case 13:
                                WeatherWidgetDrawer.drawDailyChart(this, canvas, weather, settingWeather);
                                break;
                            case 14:
                                WeatherWidgetDrawer.drawDetailWidget(this, canvas, weather, settingWeather);
                                break;
                            case 15: {
                                // Flags 30 select the medium paint at full alpha, centered and
                                // white, keeping its existing text size; this state is what the
                                // cached icon path is filled with.
                                configurePaint(this, 2, 0, null, 0, 0.0f, 30);
                                float contentWidth = canvas.getWidth() - this.getPa() * 2;
                                float margin = 0.05f * contentWidth;
                                float rightX = canvas.getWidth() - this.getPa() - margin;
                                float top = 1.7f * margin + this.getPa();
                                // The main baseline sits 6.5 margins below the city line's top
                                // offset; both the icon and the high/low pair are positioned
                                // relative to it.
                                float baseline = 6.5f * margin + top;
                                if (this.getPathOther().isEmpty()) {
                                    float iconSize = 0.1f * contentWidth;
                                    WeatherWidgetDrawer.addCurrentIcon(this.getPathOther(), weather.getCurrent(), rightX - iconSize, baseline - 6 * margin, iconSize);
                                }
                                canvas.drawPath(this.getPathOther(), this.getP());
                                Paint.Align align = Paint.Align.LEFT;
                                // Switch back to left-aligned medium text at 8.3% of the content
                                // width for the city and the labels below it.
                                configurePaint(this, 2, 0, align, 0, contentWidth * 0.083f, 10);
                                String city;
                                if (weather.getLocation().getName().contains(",")) {
                                    city = weather.getLocation().getName().substring(0, weather.getLocation().getName().indexOf(","));
                                } else {
                                    city = weather.getLocation().getName();
                                }
                                canvas.drawText(city, this.getPa() + margin, this.getP().getTextSize() * 0.3f + top, this.getP());
                                // The two resource strings are drawn as labels whose y positions
                                // are offsets from half the canvas width, scaled by the current
                                // text size (0.5 and 3.4 times).
                                String firstLabel = this.getContext().getString(2131886237);
                                float firstLabelX = this.getPa() + margin;
                                float firstLabelMiddle = canvas.getWidth() / 2;
                                canvas.drawText(firstLabel, firstLabelX, this.getP().getTextSize() * 0.5f + firstLabelMiddle, this.getP());
                                String secondLabel = this.getContext().getString(2131886472);
                                float secondLabelX = this.getPa() + margin;
                                float secondLabelMiddle = canvas.getWidth() / 2;
                                PaddingUtils.drawText(this, canvas, secondLabel, secondLabelX, this.getP().getTextSize() * 3.4f + secondLabelMiddle)
                                        .setTextAlign(Paint.Align.RIGHT);
                                // High and low are right-aligned against rightX, the high 1.3 text
                                // heights above the baseline and the low on the baseline itself.
                                canvas.drawText("H:" + settingWeather.formatTemperature(((ForecastDay) PaddingUtils.forecastDay(weather, 0)).getDay().getMaxTemp()), rightX,
                                        baseline - this.getP().getTextSize() * 1.3f, this.getP());
                                PaddingUtils.drawText(this, canvas, "L:" + settingWeather.formatTemperature(((ForecastDay) PaddingUtils.forecastDay(weather, 0)).getDay().getMinTemp()),
                                        rightX, baseline).setTextAlign(align);
                                // Secondary values (feels-like temperature and precipitation) are
                                // drawn at alpha 100 so they read fainter than the labels above
                                // them.
                                this.getP().setAlpha(100);
                                String feelsLike = settingWeather.formatTemperature(weather.getCurrent().getFeelsLike());
                                float feelsLikeX = this.getPa() + margin;
                                float feelsLikeMiddle = canvas.getWidth() / 2;
                                canvas.drawText(feelsLike, feelsLikeX, this.getP().getTextSize() * 1.9f + feelsLikeMiddle, this.getP());
                                // Builds the precipitation line by appending a fixed unit string
                                // to the current precipitation value as returned by the model.
                                String precipitation = weather.getCurrent().getPrecipMm() + " mm/h after 1h";
                                float precipitationX = this.getPa() + margin;
                                float precipitationMiddle = canvas.getWidth() / 2;
                                PaddingUtils.drawText(this, canvas, precipitation, precipitationX, this.getP().getTextSize() * 4.8f + precipitationMiddle)
                                        .setTextSize(contentWidth * 0.25f);
                                // Alpha is restored to full before the large current temperature
                                // is drawn at the left edge on the main baseline.
                                this.getP().setAlpha(255);
                                canvas.drawText(settingWeather.formatTemperature(weather.getCurrent().getTemp()), this.getPa() + margin, baseline, this.getP());
                                break;
                            }
                            case 16: {
                                configurePaint(this, 2, 0, null, 0, 0.0f, 30);
                                float width = canvas.getWidth();
                                float pa = this.getPa();
                                // The content width is split into six equal columns for the hourly
                                // strip; rowGap is 8% of the padded height and doubles as the
                                // inner margin.
                                float two = 2;
                                float contentWidth = width - pa * two;
                                float right = this.getPa() + contentWidth;
                                float columnWidth = contentWidth / 6;
                                // With a 400 px canvas and padding 20, contentWidth is 360,
                                // columnWidth is 60, rowGap is 28.8 and iconSize is 25.8.
                                float rowGap = (canvas.getHeight() - this.getPa() * two) * 0.08f;
                                Paint.Align align = Paint.Align.LEFT;
                                float iconSize = columnWidth * 0.43f;
                                configurePaint(this, 2, 0, align, 0, contentWidth * 0.041f, 10);
                                String city = weather.getLocation().getName();
                                float cityX = this.getPa() + rowGap;
                                float cityTop = this.getPa() + rowGap;
                                canvas.drawText(city, cityX, this.getP().getTextSize() * 0.6f + cityTop, this.getP());
                                // The current temperature, condition and high/low all share a
                                // baseline 1.2 row gaps above the vertical middle.
                                float tempBaseline = canvas.getHeight() / 2 - 1.2f * rowGap;
                                // Mode 0 selects the thin paint for the large temperature; later
                                // calls switch back to medium.
                                configurePaint(this, 0, 0, align, 0, contentWidth * 0.13f, 10);
                                canvas.drawText(settingWeather.formatTemperature(weather.getCurrent().getTemp()), this.getPa() + rowGap, tempBaseline, this.getP());
                                configurePaint(this, 2, 0, Paint.Align.RIGHT, 0, contentWidth * 0.04f, 10);
                                String highLow = "H:" + settingWeather.formatTemperature(((ForecastDay) PaddingUtils.forecastDay(weather, 0)).getDay().getMaxTemp()) + " L:"
                                        + settingWeather.formatTemperature(((ForecastDay) weather.getForecast().getDays().get(0)).getDay().getMinTemp());
                                float textRight = right - rowGap;
                                canvas.drawText(highLow, textRight, tempBaseline, this.getP());
                                canvas.drawText(weather.getCurrent().getCondition().getText(), textRight, tempBaseline - this.getP().getTextSize() * 1.5f,
                                        this.getP());
                                // The emptiness check is captured once so every icon added in this
                                // pass (current icon and all hour columns) follows the same
                                // build-or-reuse decision.
                                boolean iconsEmpty = this.getPathOther().isEmpty();
                                if (iconsEmpty) {
                                    WeatherWidgetDrawer.addCurrentIcon(this.getPathOther(), weather.getCurrent(), textRight - iconSize,
                                            tempBaseline - this.getP().getTextSize() * 2.8f - iconSize, iconSize);
                                }
                                // One Calendar is shared by every column draw and is passed into
                                // drawHourColumn rather than created per hour.
                                Calendar calendar = Calendar.getInstance();
                                this.getP().setTextAlign(Paint.Align.CENTER);
                                // Six columns of upcoming hours; a sunrise or sunset within the next hour takes an extra column
                                int column = 0;
                                for (ForecastDay day : weather.getForecast().getDays()) {
                                    for (Hour hour : day.getHours()) {
                                        // Hour times are compared in seconds, so any hour at or
                                        // before the current second is skipped and the strip
                                        // starts at the first future hour.
                                        if (hour.getTime() <= System.currentTimeMillis() / 1000) {
                                            continue;
                                        }
                                        WeatherWidgetDrawer.drawHourColumn(canvas, this.getP(), this.getPathOther(), this.getPa(),
                                                canvas.getHeight() / 2 + rowGap, iconsEmpty, calendar, columnWidth, rowGap, iconSize,
                                                column, WeatherConditions.getWeatherIcon(hour.getCondition().getCode(), hour.getIsDay() == 1), hour.getTime(),
                                                settingWeather.formatTemperature(hour.getTemp()), false);
                                        // The strip holds exactly six columns. Reaching the sixth
                                        // after an hour column stops the inner loop, and the outer
                                        // loop sees column == 6 and stops too.
                                        int nextColumn = column + 1;
                                        if (nextColumn == 6) {
                                            column = nextColumn;
                                            break;
                                        }
                                        // A sun event qualifies when it falls 1 to 3599 seconds
                                        // after this hour's time, e.g. an hour at T with sunrise
                                        // at T + 1500 gives 1500 and inserts a sunrise column.
                                        // Candidates are tried in turn: today's sunrise,
                                        // tomorrow's sunrise, today's sunset, tomorrow's sunset.
                                        int untilSunrise = ((ForecastDay) PaddingUtils.forecastDay(weather, 0)).getSunrise() - hour.getTime();
                                        int sunTime;
                                        String sunLabel;
                                        String sunIcon;
                                        if (1 <= untilSunrise && untilSunrise < 3600) {
                                            sunTime = ((ForecastDay) PaddingUtils.forecastDay(weather, 0)).getSunrise();
                                            sunLabel = this.getContext().getString(2131886518);
                                            sunIcon = "sunrise";
                                        } else {
                                            int untilNextSunrise = ((ForecastDay) PaddingUtils.forecastDay(weather, 1)).getSunrise() - hour.getTime();
                                            if (1 > untilNextSunrise || untilNextSunrise >= 3600) {
                                                int untilSunset = ((ForecastDay) PaddingUtils.forecastDay(weather, 0)).getSunset() - hour.getTime();
                                                if (1 <= untilSunset && untilSunset < 3600) {
                                                    sunTime = ((ForecastDay) PaddingUtils.forecastDay(weather, 0)).getSunset();
                                                    sunLabel = this.getContext().getString(2131886519);
                                                    sunIcon = "sunset";
                                                } else {
                                                    int untilNextSunset = ((ForecastDay) PaddingUtils.forecastDay(weather, 1)).getSunset() - hour.getTime();
                                                    if (1 > untilNextSunset || untilNextSunset >= 3600) {
                                                        // A sunTime of 0 marks that no event falls inside
                                                        // this hour, with empty icon and label.
                                                        sunTime = 0;
                                                        sunIcon = "";
                                                        sunLabel = "";
                                                    } else {
                                                        sunTime = ((ForecastDay) PaddingUtils.forecastDay(weather, 1)).getSunset();
                                                        sunLabel = this.getContext().getString(2131886519);
                                                        sunIcon = "sunset";
                                                    }
                                                }
                                            } else {
                                                sunTime = ((ForecastDay) PaddingUtils.forecastDay(weather, 1)).getSunrise();
                                                sunLabel = this.getContext().getString(2131886518);
                                                sunIcon = "sunrise";
                                            }
                                        }
                                        // Without an event, the next hour simply takes the next
                                        // column.
                                        if (sunTime == 0) {
                                            column = nextColumn;
                                            continue;
                                        }
                                        // The event column goes right after its hour and is drawn
                                        // with the final flag true, and the counter jumps by two.
                                        // Column starts at 0 and grows by one or two, and an event
                                        // is only inserted when nextColumn is at most 5, so the
                                        // counter lands exactly on 6 and never passes it.
                                        WeatherWidgetDrawer.drawHourColumn(canvas, this.getP(), this.getPathOther(), this.getPa(),
                                                canvas.getHeight() / 2 + rowGap, iconsEmpty, calendar, columnWidth, rowGap, iconSize, nextColumn,
                                                sunIcon, sunTime, sunLabel, true);
                                        column += 2;
                                        if (column == 6) {
                                            break;
                                        }
                                    }
                                    // Needed because the inner break only leaves the current day;
                                    // without this check the next day's hours would keep adding
                                    // columns.
                                    if (column == 6) {
                                        break;
                                    }
                                }
                                // The shared path, holding the current icon plus any icons the
                                // hour columns added, is drawn once after the loops.
                                canvas.drawPath(this.getPathOther(), this.getP());
                                break;
                            }
                            case 17: {
                                configurePaint(this, 2, 0, null, 0, 0.0f, 30);
                                float width = canvas.getWidth();
                                float pa = this.getPa();
                                float two = 2;
                                float contentWidth = width - pa * two;
                                this.getPa();
                                float bottom = canvas.getHeight() - this.getPa();
                                // The padded height is split into five rows, one per forecast day.
                                // The icon is 43% of a row and the margin is 8% of the padded
                                // height.
                                float rowHeight = (canvas.getHeight() - this.getPa() * two) / 5;
                                float iconSize = 0.43f * rowHeight;
                                float gap = 0.08f * (canvas.getHeight() - this.getPa() * two);
                                boolean iconsEmpty = this.getPathOther().isEmpty();
                                Paint.Align align = Paint.Align.LEFT;
                                float smallText = contentWidth * 0.04f;
                                // Mode 4 falls through to the default branch of getP, so the city
                                // name is drawn with the bold paint.
                                configurePaint(this, 4, 0, align, 0, smallText, 10);
                                String city;
                                if (weather.getLocation().getName().contains(",")) {
                                    city = weather.getLocation().getName().substring(0, weather.getLocation().getName().indexOf(","));
                                } else {
                                    city = weather.getLocation().getName();
                                }
                                canvas.drawText(city, this.getPa() + gap, this.getP().getTextSize() + gap, this.getP());
                                configurePaint(this, 0, 0, align, 0, contentWidth * 0.13f, 10);
                                canvas.drawText(settingWeather.formatTemperature(weather.getCurrent().getTemp()), this.getPa() + gap,
                                        canvas.getHeight() / 2 - 1.2f * gap, this.getP());
                                configurePaint(this, 2, 0, align, 0, smallText, 10);
                                canvas.drawText(weather.getCurrent().getCondition().getText(), this.getPa() + gap, bottom - 1.5f * gap, this.getP());
                                if (iconsEmpty) {
                                    WeatherWidgetDrawer.addCurrentIcon(this.getPathOther(), weather.getCurrent(), this.getPa() + gap, bottom - 5.5f * gap, rowHeight);
                                }
                                Calendar calendar = Calendar.getInstance();
                                // The row index comes from the day's position in the list, and the
                                // loop stops before the sixth entry, so at most five rows are
                                // drawn.
                                for (ForecastDay day : weather.getForecast().getDays()) {
                                    int index = weather.getForecast().getDays().indexOf(day);
                                    if (index == 5) {
                                        break;
                                    }
                                    // Forecast dates are in seconds and are converted to
                                    // milliseconds for the Calendar, which then supplies the
                                    // weekday for the short day name.
                                    calendar.setTimeInMillis(day.getDate() * 1000L);
                                    Paint.Align leftAlign = Paint.Align.LEFT;
                                    // The size argument is read from getP before paintMode
                                    // changes, so the current paint's text size is carried over to
                                    // the medium paint.
                                    configurePaint(this, 2, 0, leftAlign, 0, this.getP().getTextSize(), 10);
                                    String dayName = ControlHelper.getShortDayName(this.getContext(), calendar.get(Calendar.DAY_OF_WEEK));
                                    float dayX = canvas.getWidth() / 2.0f;
                                    Paint paint = this.getP();
                                    // Row baselines start half a row down plus the margin, e.g.
                                    // with rowHeight 72 and gap 28.8 the rows sit at 64.8, 136.8,
                                    // 208.8 and so on.
                                    float rowY = rowHeight / two + rowHeight * index + gap;
                                    canvas.drawText(dayName, dayX, rowY, paint);
                                    // Each day's icon is built in its own path and appended to the
                                    // cached path, 3 icon sizes right of center and raised by 0.9
                                    // of an icon size.
                                    if (iconsEmpty) {
                                        Path path = new Path();
                                        WeatherWidgetDrawer.addConditionIcon(path, day.getDay().getCondition(), 1, 3 * iconSize + canvas.getWidth() / 2,
                                                rowY - iconSize * 0.9f, iconSize);
                                        this.getPathOther().addPath(path);
                                    }
                                    // The maximum temperature is drawn in the bold paint (mode 4)
                                    // at 7.3 icon sizes right of the canvas center.
                                    configurePaint(this, 4, 0, leftAlign, 0, this.getP().getTextSize(), 10);
                                    PaddingUtils.drawText(this, canvas, settingWeather.formatTemperature(day.getDay().getMaxTemp()),
                                            7.3f * iconSize + canvas.getWidth() / 2, rowY).setAlpha(100);
                                    // A percentage is shown only when rain or snow chance is above
                                    // zero; if both are, the rain chance wins. It is centered at
                                    // 5.7 icon sizes right of center, and alignment is set back to
                                    // left afterwards.
                                    if (day.getDay().getRainChance() > 0 || day.getDay().getSnowChance() > 0) {
                                        this.getP().setTextAlign(Paint.Align.CENTER);
                                        StringBuilder builder;
                                        int chance;
                                        if (day.getDay().getRainChance() > 0) {
                                            builder = new StringBuilder();
                                            chance = day.getDay().getRainChance();
                                        } else {
                                            builder = new StringBuilder();
                                            chance = day.getDay().getSnowChance();
                                        }
                                        canvas.drawText(builder.append(chance).append('%').toString(),
                                                5.7f * iconSize + canvas.getWidth() / 2, rowY, this.getP());
                                        this.getP().setTextAlign(leftAlign);
                                    }
                                    // Flags 8 only force white, so the passed alpha of 100 stays
                                    // and the minimum temperature is drawn faint in the medium
                                    // paint.
                                    configurePaint(this, 2, 100, leftAlign, 0, this.getP().getTextSize(), 8);
                                    PaddingUtils.drawText(this, canvas, settingWeather.formatTemperature(day.getDay().getMinTemp()),
                                            9.9f * iconSize + canvas.getWidth() / 2, rowY).setAlpha(255);
                                }
                                canvas.drawPath(this.getPathOther(), this.getP());
                                break;
                            }
                            case 18: {
                                configurePaint(this, 2, 0, null, 0, 0.0f, 30);
                                float width = canvas.getWidth();
                                float pa = this.getPa();
                                float two = 2;
                                float contentWidth = width - pa * two;
                                float right = this.getPa() + contentWidth;
                                float columnWidth = contentWidth / 6;
                                // Layout unit for this style is 2% of the content width, used for
                                // margins, the temperature baseline (10 units below the padding)
                                // and the hourly row spacing.
                                float gap = contentWidth * 0.02f;
                                Paint.Align align = Paint.Align.LEFT;
                                float lineWidth = contentWidth * 0.002f;
                                float iconSize = columnWidth * 0.4f;
                                configurePaint(this, 2, 0, align, 0, contentWidth * 0.04f, 10);
                                String city = weather.getLocation().getName();
                                float cityX = this.getPa() + gap;
                                float cityTop = this.getPa() + gap;
                                canvas.drawText(city, cityX, this.getP().getTextSize() + cityTop, this.getP());
                                float tempBaseline = 10.0f * gap + this.getPa();
                                configurePaint(this, 0, 0, align, 0, contentWidth * 0.135f, 10);
                                canvas.drawText(settingWeather.formatTemperature(weather.getCurrent().getTemp()), this.getPa() + gap, tempBaseline, this.getP());
                                configurePaint(this, 2, 0, Paint.Align.RIGHT, 0, contentWidth * 0.039f, 10);
                                String highLow = "H:" + settingWeather.formatTemperature(((ForecastDay) PaddingUtils.forecastDay(weather, 0)).getDay().getMaxTemp()) + " L:"
                                        + settingWeather.formatTemperature(((ForecastDay) weather.getForecast().getDays().get(0)).getDay().getMinTemp());
                                float textRight = right - gap;
                                canvas.drawText(highLow, textRight, tempBaseline, this.getP());
                                canvas.drawText(weather.getCurrent().getCondition().getText(), textRight, tempBaseline - this.getP().getTextSize() * 1.5f,
                                        this.getP());
                                boolean iconsEmpty = this.getPathOther().isEmpty();
                                if (iconsEmpty) {
                                    WeatherWidgetDrawer.addCurrentIcon(this.getPathOther(), weather.getCurrent(), textRight - iconSize,
                                            tempBaseline - this.getP().getTextSize() * 3.0f - iconSize, iconSize);
                                }
                                // A faint divider (alpha 50, 0.2% of content width thick) runs
                                // under the header, 1.5 units below the temperature baseline.
                                this.getP().setAlpha(50);
                                this.getP().setStrokeWidth(lineWidth);
                                float lineStart = this.getPa() + gap;
                                float lineY = 1.5f * gap + tempBaseline;
                                canvas.drawLine(lineStart, lineY, textRight, lineY, this.getP());
                                this.getP().setAlpha(255);
                                Calendar calendar = Calendar.getInstance();
                                // The hourly strip starts 4.5 units below the temperature baseline
                                // and uses the same six-column, sun-event insertion scheme as the
                                // style above.
                                float hoursTop = 4.5f * gap + tempBaseline;
                                this.getP().setTextAlign(Paint.Align.CENTER);
                                // Six columns of upcoming hours; a sunrise or sunset within the next hour takes an extra column
                                int column = 0;
                                for (ForecastDay day : weather.getForecast().getDays()) {
                                    for (Hour hour : day.getHours()) {
                                        if (hour.getTime() <= System.currentTimeMillis() / 1000) {
                                            continue;
                                        }
                                        // Each hour column is given twice the layout unit as its
                                        // row spacing.
                                        float rowSize = gap * 2.0f;
                                        WeatherWidgetDrawer.drawHourColumn(canvas, this.getP(), this.getPathOther(), this.getPa(), hoursTop,
                                                iconsEmpty, calendar, columnWidth, rowSize, iconSize, column,
                                                WeatherConditions.getWeatherIcon(hour.getCondition().getCode(), hour.getIsDay() == 1), hour.getTime(),
                                                settingWeather.formatTemperature(hour.getTemp()), false);
                                        int nextColumn = column + 1;
                                        if (nextColumn == 6) {
                                            column = nextColumn;
                                            break;
                                        }
                                        // Candidates are checked in the same order as before:
                                        // today's sunrise, tomorrow's sunrise, today's sunset,
                                        // tomorrow's sunset, each qualifying only when 1 to 3599
                                        // seconds after the hour.
                                        int untilSunrise = ((ForecastDay) PaddingUtils.forecastDay(weather, 0)).getSunrise() - hour.getTime();
                                        int sunTime;
                                        String sunLabel;
                                        String sunIcon;
                                        if (1 <= untilSunrise && untilSunrise < 3600) {
                                            sunTime = ((ForecastDay) PaddingUtils.forecastDay(weather, 0)).getSunrise();
                                            sunLabel = this.getContext().getString(2131886518);
                                            sunIcon = "sunrise";
                                        } else {
                                            int untilNextSunrise = ((ForecastDay) PaddingUtils.forecastDay(weather, 1)).getSunrise() - hour.getTime();
                                            if (1 <= untilNextSunrise && untilNextSunrise < 3600) {
                                                sunTime = ((ForecastDay) PaddingUtils.forecastDay(weather, 1)).getSunrise();
                                                sunLabel = this.getContext().getString(2131886518);
                                                sunIcon = "sunrise";
                                            } else {
                                                int untilSunset = ((ForecastDay) PaddingUtils.forecastDay(weather, 0)).getSunset() - hour.getTime();
                                                if (1 <= untilSunset && untilSunset < 3600) {
                                                    sunTime = ((ForecastDay) PaddingUtils.forecastDay(weather, 0)).getSunset();
                                                    sunLabel = this.getContext().getString(2131886519);
                                                    sunIcon = "sunset";
                                                } else {
                                                    int untilNextSunset = ((ForecastDay) PaddingUtils.forecastDay(weather, 1)).getSunset() - hour.getTime();
                                                    if (1 > untilNextSunset || untilNextSunset >= 3600) {
                                                        sunTime = 0;
                                                        sunIcon = "";
                                                        sunLabel = "";
                                                    } else {
                                                        sunTime = ((ForecastDay) PaddingUtils.forecastDay(weather, 1)).getSunset();
                                                        sunLabel = this.getContext().getString(2131886519);
                                                        sunIcon = "sunset";
                                                    }
                                                }
                                            }
                                        }
                                        if (sunTime == 0) {
                                            column = nextColumn;
                                            continue;
                                        }
                                        WeatherWidgetDrawer.drawHourColumn(canvas, this.getP(), this.getPathOther(), this.getPa(), hoursTop,
                                                iconsEmpty, calendar, columnWidth, rowSize, iconSize, nextColumn, sunIcon, sunTime, sunLabel, true);
                                        column += 2;
                                        if (column == 6) {
                                            break;
                                        }
                                    }
                                    if (column == 6) {
                                        break;
                                    }
                                }
                                // A second faint divider just below the vertical middle separates
                                // the hourly strip from the five-day list.
                                float middle = canvas.getHeight() / 2;
                                float halfGap = gap / two;
                                this.getP().setAlpha(50);
                                this.getP().setStrokeWidth(lineWidth);
                                canvas.drawLine(this.getPa() + gap, canvas.getHeight() / 2 + halfGap, textRight, middle + halfGap,
                                        this.getP());
                                this.getP().setAlpha(255);
                                float listTop = gap / 1.05f + canvas.getHeight() / 2;
                                float rows = 10;
                                // Each day row is 9% of the content width tall. The stroke is
                                // widened to 1.3% of the content width for the temperature bars
                                // drawn below.
                                float rowHeight = contentWidth * 0.9f / rows;
                                this.getP().setStrokeWidth(contentWidth * 0.013f);
                                // The sentinels start far outside any temperature so the first day
                                // always replaces both; only the first five days, the ones drawn,
                                // count toward the shared scale.
                                double max = -100000.0;
                                double min = 100000.0;
                                for (ForecastDay day : weather.getForecast().getDays()) {
                                    if (weather.getForecast().getDays().indexOf(day) == 5) {
                                        break;
                                    }
                                    if (min > day.getDay().getMinTemp()) {
                                        min = day.getDay().getMinTemp();
                                    }
                                    if (max < day.getDay().getMaxTemp()) {
                                        max = day.getDay().getMaxTemp();
                                    }
                                }
                                // Bars span 46% to 86% of the content width. With contentWidth 360
                                // and padding 20, barStart is 185.6 and the bar width is 144; with
                                // min 10 and max 30 a day from 15 to 25 is drawn from 221.6 to
                                // 293.6.
                                float barStart = 0.46f * contentWidth + this.getPa();
                                float barEnd = 0.86f * contentWidth + this.getPa();
                                float barWidth = barEnd - barStart;
                                double range = max - min;
                                for (ForecastDay day : weather.getForecast().getDays()) {
                                    int index = weather.getForecast().getDays().indexOf(day);
                                    if (index == 5) {
                                        break;
                                    }
                                    // Rows are centered at half-row steps below listTop, and text
                                    // baselines are lowered by a third of the text size to sit
                                    // visually on that center.
                                    float rowCenter = (index + 0.5f) * rowHeight + listTop;
                                    float textY = this.getP().getTextSize() / 3 + rowCenter;
                                    // Each row draws the maximum right-aligned at the text edge,
                                    // the day name at the left margin, and the minimum at an
                                    // interpolated position in between.
                                    this.getP().setTextAlign(Paint.Align.RIGHT);
                                    PaddingUtils.drawText(this, canvas, settingWeather.formatTemperature(day.getDay().getMaxTemp()), textRight, textY)
                                            .setTextAlign(Paint.Align.LEFT);
                                    calendar.setTimeInMillis(day.getDate() * 1000L);
                                    PaddingUtils.drawText(this, canvas, ControlHelper.getShortDayName(this.getContext(), calendar.get(Calendar.DAY_OF_WEEK)), this.getPa() + gap, textY)
                                            .setAlpha(100);
                                    PaddingUtils.drawText(this, canvas, settingWeather.formatTemperature(day.getDay().getMinTemp()),
                                            Interpolator.interpolate(contentWidth, 3.6f, rows, this.getPa()), textY).setAlpha(50);
                                    // The full track is drawn first at whatever alpha the
                                    // preceding text left on the paint, then alpha returns to 255
                                    // so the day's own range bar stands out on top.
                                    canvas.drawLine(barStart, rowCenter, barEnd, rowCenter, this.getP());
                                    this.getP().setAlpha(255);
                                    double barStartD = barStart;
                                    double barWidthD = barWidth;
                                    // Bar from the day's low to its high on the five-day scale
                                    canvas.drawLine((float) ((day.getDay().getMinTemp() - min) * barWidthD / range + barStartD), rowCenter,
                                            (float) ((day.getDay().getMaxTemp() - min) * barWidthD / range + barStartD), rowCenter, this.getP());
                                    // Day icons are appended to the cached path only on a rebuild
                                    // pass, placed via the interpolator and centered vertically on
                                    // the row.
                                    if (iconsEmpty) {
                                        Path path = new Path();
                                        WeatherWidgetDrawer.addConditionIcon(path, day.getDay().getCondition(), 1,
                                                Interpolator.interpolate(contentWidth, 2.0f, rows, this.getPa()), rowCenter - iconSize / two, iconSize);
                                        this.getPathOther().addPath(path);
                                    }
                                }
                                canvas.drawPath(this.getPathOther(), this.getP());
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
                break;
            }
            default:
                break;
        }

        // Runs after every family, so when locked is false the dark layer covers whatever was
        // drawn, filling the base background path.
        if (!this.locked) {
            this.getPaint().setStyle(Paint.Style.FILL);
            // The color string carries an alpha of ea, so the covering layer is mostly opaque
            // black and the content beneath shows faintly.
            this.getPaint().setColor(Color.parseColor("#ea000000"));
            canvas.drawPath(this.getPathBg(), this.getPaint());
            this.getPaint().setColor(Color.WHITE);
            this.getPaint().setTextSize(canvas.getWidth() * 0.09f);
            this.getPaint().setTextAlign(Paint.Align.CENTER);
            this.getPaint().setColor(Color.WHITE);
            // The resource string is centered horizontally, and lowering the baseline by a third
            // of the text size centers it vertically.
            canvas.drawText(this.getContext().getString(2131886556), canvas.getWidth() / 2.0f, (canvas.getHeight() / 2) + (this.getPaint().getTextSize() / 3), this.getPaint());
        }
    }

    @Override
    public final void onTick() {
        ItemMode itemMode = getGetItemMode();
        // Only the single style 1000 animates; any other style, or a missing item mode, makes the
        // tick a no-op with no redraw.
        if (itemMode != null && itemMode.getStyle() == 1000) {
            // The step is 1/180 of the width, so with a 360 px view value grows by 2 each tick and
            // resets to 0 on the tick where it first exceeds the width, about 180 ticks per sweep.
            this.value += (float) getWidth() / (float) 180;
            if (this.value > (float) this.getWidth()) {
                this.value = 0.0f;
            }

            // Invalidation is requested only for the animated style, so other widgets are not
            // redrawn on every tick.
            this.invalidate();
        }

    }

    /**
     * Called from both constructors; each weight paint gets its own face from the app's assets, so
     * those font files must be present or creation fails.
     */
    public final void loadTypefaces() {
        // Tải typeface
        paintThin.setTypeface(Typeface.createFromAsset(
                getContext().getAssets(), "fonts/SF-Pro-Display-Thin.otf"));
        paintMedium.setTypeface(Typeface.createFromAsset(
                getContext().getAssets(), "fonts/SF-Pro-Display-Medium.otf"));
        paintSemibold.setTypeface(Typeface.createFromAsset(
                getContext().getAssets(), "fonts/SF-Pro-Display-Semibold.otf"));
        paintBold.setTypeface(Typeface.createFromAsset(
                getContext().getAssets(), "fonts/SF-Pro-Display-Bold.otf"));

    }

    @Override
    public final void refreshStatus(WifiManager wifiManager, AudioManager audioManager,
                                    TorchController torchController,
                                    BluetoothAdapter bluetoothAdapter,
                                    MediaController mediaController) {
        // Status colors are updated first, for every family, before the lock flag and
        // family-specific data are refreshed.
        this.updateStatusColor(wifiManager, audioManager, bluetoothAdapter);
        Context context = this.getContext();
        // The lock flag is re-read on every status refresh, so the overlay in drawExtra follows
        // the latest isActive() result.
        this.locked = (d_2.s(context)).isActive();
        ItemMode itemMode = this.getGetItemMode();
        int style = itemMode != null ? itemMode.getStyle() : 0;
        int category = style / 1000;
        // Families other than 1 and 2 return here without invalidating, so their content is only
        // redrawn when something else triggers it.
        if (category != 1) {
            if (category != 2) {
                return;
            }
            Context context1 = this.getContext();
            this.weatherSettings = (d_2.s(context1)).getWeatherSetting();
            Context context2 = this.getContext();
            this.weather = (d_2.s(context2)).getWeatherModel();
            // Clearing the cached path makes the next draw rebuild every weather icon from the
            // freshly loaded model.
            this.getPathOther().reset();
        } else {
            // The sub-style decides which readings are refreshed: battery for 0 to 5 and 10,
            // storage for 6 and 8, memory for 7, and all three for 9. Each case skips the update
            // while memoryStats is still null.
            switch (style % 1000) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 10: {
                    DeviceStats stats = this.memoryStats;
                    if (stats != null) {
                        stats.readBatteryStatus(getContext());
                    }
                    break;
                }
                case 6:
                case 8: {
                    DeviceStats stats = this.memoryStats;
                    if (stats != null) {
                        stats.readStorageVolumes(getContext());
                    }
                    break;
                }
                // System memory from ActivityManager is written into the totalSpace and freeSpace
                // fields, so a memory widget reads RAM through the same pair of fields the storage
                // cases use.
                case 7: {
                    DeviceStats stats = this.memoryStats;
                    if (stats != null) {
                        Context context1 = this.getContext();
                        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
                        ((ActivityManager) context1.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
                        stats.totalSpace = info.totalMem;
                        stats.freeSpace = info.availMem;
                    }
                    break;
                }
                case 9: {
                    DeviceStats stats = this.memoryStats;
                    if (stats != null) {
                        Context context1 = this.getContext();
                        stats.readBatteryStatus(context1);
                        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                        ((ActivityManager) context1.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
                        stats.totalSpace = memoryInfo.totalMem;
                        stats.freeSpace = memoryInfo.availMem;
                        stats.readStorageVolumes(context1);
                    }
                    break;
                }
                default:
                    break;
            }
        }

        // Reached only for families 1 and 2, after their data is refreshed.
        this.invalidate();
    }

    @Override
    public void setItemMode(ItemMode itemMode) {
        super.setItemMode(itemMode);
        // The family is decided here as in drawExtra; family 1 gets a fresh stats object each time
        // the mode is set, replacing any earlier readings.
        int mode = itemMode.getStyle() / 1000;
        if (mode == 1) {
            this.memoryStats = new DeviceStats();
        } else if (mode == 2) {
            Context context = this.getContext();

            ArrayList weatherIcon = WeatherWidgetDrawer.arrIconWeather;
            // The static flag is set before the task is queued, so icon preparation starts at most
            // once for all widgets, even while the table is still empty. The task runs on its
            // own thread, not the caller's, which ends once the icons are loaded.
            if (weatherIcon.isEmpty() && !WeatherWidgetDrawer.iconsRequested) {
                WeatherWidgetDrawer.iconsRequested = true;
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(() -> WeatherWidgetDrawer.prepareWeatherIcons(context));
                executor.shutdown();
            }
        }

    }

    /**
     * Returns the same mutable Rect every time; callers share it rather than getting a copy.
     */
    public final Rect getRDraw() {
        return this.rDraw;
    }

    public final Rect getVBounds() {
        return this.vBounds;
    }

    /**
     * value is also exposed for external readers and writers alongside its onTick updates.
     */
    public final float getValue() {
        return this.value;
    }

    public final void setValue(float f) {
        this.value = f;
    }

    /**
     * Programmatic constructor; like the XML one it loads the typefaces right after the base class
     * is set up.
     */
    public ViewWidget(Context context) {
        super(context);
        this.loadTypefaces();
    }

}
