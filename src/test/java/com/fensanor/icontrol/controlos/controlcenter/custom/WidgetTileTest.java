/*
 * Checks the widget tiles. A widget picked through the catalogue and widget picker is placed and
 * drawn with a premium cover until a purchase is recorded. Battery and weather widgets draw texts
 * from a sticky broadcast and from stored preferences. The weather icon path scales into its box.
 * The texts are read back from a ShadowCanvas after calling drawExtra directly.
 */
package com.fensanor.icontrol.controlos.controlcenter.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.BatteryManager;

import org.robolectric.RuntimeEnvironment;

import com.fensanor.icontrol.controlos.R;
import com.fensanor.icontrol.controlos.controlcenter.item.ItemMode;
import com.fensanor.icontrol.controlos.controlcenter.newview.PageManager;
import com.fensanor.icontrol.controlos.controlcenter.newview.widget.ViewWidget;

import java.util.ArrayList;
import java.util.List;

import app.controlcenter.pages.GridPageHolder;
import app.controlcenter.pages.ImageHolder;
import billing.BillingConnector;
import weather.widget.WeatherWidgetDrawer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

/** Widgets, picked from the widget picker and drawn from their data. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTileTest {
    @Test
    public void pickedWidgetIsPlacedAndCoveredUnlessPremium() {
        PageManager pm = Center.open();
        // Group 0, control 0 of the catalogue opens the widget picker rather than placing a tile
        // at once.
        Center.pick(Center.openCatalogue(pm), 0, 0);
        ViewPickWidget picker = pm.binding.pickWidget.rootView;
        assertTrue(picker.hidden);
        // The widget picker's pager holds its pages in a RecyclerView at child 0; position 0 there
        // is the first page, and its first image is the widget tapped below.
        GridPageHolder basics = (GridPageHolder) ((androidx.recyclerview.widget.RecyclerView) pm.binding.pickWidget.pager.getChildAt(0))
                .findViewHolderForAdapterPosition(0);
        ((ImageHolder) basics.recyclerView.findViewHolderForAdapterPosition(0)).imageView.performClick();
        Center.idle();

        assertFalse(picker.hidden);
        ViewWidget widget = Center.placedTile(pm, ViewWidget.class);
        assertNotNull(widget);
        assertEquals(0, widget.getGetItemMode().getStyle());
        String cover = widget.getContext().getString(R.string.widget_premium_only);
        // Without a purchase the placed widget draws the premium-only text over itself.
        assertTrue(texts(widget).contains(cover));

        BillingConnector.recordPurchase(widget.getContext(), "lifetime");
        // refreshStatus is called again with the pages' own sources after the purchase; after that
        // the cover text is no longer drawn.
        widget.refreshStatus(pm.wifiManager, pm.audioManager, pm.sourceProvider, pm.bluetoothAdapter, null);
        assertFalse(texts(widget).contains(cover));
    }

    @Test
    public void batteryWidgetShowsTheCharge() {
        Context context = RuntimeEnvironment.getApplication();
        // Level 57 of scale 100, sent sticky so the widget reads it with no receiver registered.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_SCALE, 100));
        ViewWidget widget = new ViewWidget(context);
        // Type 13, 1 x 1, unplaced at (0, 0), style 1001, in the argument order that
        // ItemPageTest's stored form shows.
        widget.setItemMode(new ItemMode(13, 1, 1, 0, 0, 1001, null, null, "", 0L));
        // Null sources are enough here: this widget reads only the sticky battery state.
        widget.refreshStatus(null, null, null, null, null);
        assertTrue(texts(widget).contains("57%"));
    }

    @Test
    public void weatherWidgetDrawsTheStoredWeather() {
        List<String> texts = storedWeatherTexts(2012);
        // The city without its region, the day's range and the temperature.
        assertTrue(texts.contains("Paris"));
        // Built from the stored maxtemp_c 25 and mintemp_c 12.
        assertTrue(texts.contains("H:25\u00b0 L:12\u00b0"));
        assertTrue(texts.contains("21\u00b0"));
    }

    @Test
    public void dailyChartShowsHighAndLowInTheChosenUnit() {
        // Stored before the widget is built, so the daily chart uses unit 1.
        RuntimeEnvironment.getApplication().getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).edit()
                .putString("setting_weather", "{\"unit\":1}").apply();
        List<String> texts = storedWeatherTexts(2013);
        // 25 and 12 degrees Celsius are 77 and 54 degrees Fahrenheit.
        assertTrue(texts.contains("77\u00b0"));
        // The low is drawn without a degree sign: 12 x 9 / 5 + 32 = 53.6 is shown as 54, so it is
        // rounded, not cut.
        assertTrue(texts.contains("54"));
    }

    @Test
    public void aWeatherIconFillsItsBox() {
        // The icons are held in a static list, so they are loaded only when no earlier test has
        // loaded them.
        if (WeatherWidgetDrawer.arrIconWeather.isEmpty()) {
            WeatherWidgetDrawer.prepareWeatherIcons(RuntimeEnvironment.getApplication());
        }
        // The clear-day icon's outline starts at (4, 4) in its own units.
        Path path = new Path();
        // A box at x 10, y 20 with side 50, so the outline must end up with bounds from (10, 20)
        // to (60, 70).
        WeatherWidgetDrawer.addScaledIcon(path, "113d", 10, 20, 50);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        assertEquals(new RectF(10, 20, 60, 70).toShortString(), bounds.toShortString());
    }

    /** The texts a weather widget of this style draws from the stored weather. */
    private static List<String> storedWeatherTexts(int style) {
        Context context = RuntimeEnvironment.getApplication();
        // The stored weather under "item_weather": the location name carries a region after the
        // comma, which the drawn city leaves out.
        context.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).edit().putString("item_weather",
                "{\"location\":{\"name\":\"Paris, Ile-de-France\"},\"current\":{\"temp_c\":21.0,\"is_day\":1,"
                        + "\"condition\":{\"text\":\"Sunny\",\"code\":1000}},\"forecast\":{\"forecastday\":[{\"day\":"
                        + "{\"maxtemp_c\":25.0,\"mintemp_c\":12.0,\"condition\":{\"text\":\"Sunny\",\"code\":1000}}}]}}").apply();
        ViewWidget widget = new ViewWidget(context);
        // Type 13 at 2 x 2 with the given style, so the weather tests differ only in style.
        widget.setItemMode(new ItemMode(13, 2, 2, 0, 0, style, null, null, "", 0L));
        widget.refreshStatus(null, null, null, null, null);
        return texts(widget);
    }

    /** The texts the widget draws, read from the canvas. */
    private static List<String> texts(ViewWidget widget) {
        // drawExtra is called on a 300 x 300 bitmap canvas, and the shadow keeps each text drawn,
        // in order.
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        widget.drawExtra(canvas);
        ShadowCanvas shadow = shadowOf(canvas);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
            texts.add(shadow.getDrawnTextEvent(i).text);
        }
        return texts;
    }
}
