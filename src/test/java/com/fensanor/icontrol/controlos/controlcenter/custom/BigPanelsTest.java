/*
 * Covers the control centre's big panels. A long press on each of five tiles opens its panel, and
 * a click on the panel's root closes it. A tap on the connectivity panel's location row must start
 * the location settings and detach the control centre's pages. With automatic brightness on, the
 * brightness panel's left icon turns it off and its right icon turns night shift on, with the
 * state texts following and the panel staying open.
 */
package com.fensanor.icontrol.controlos.controlcenter.custom;

import static com.fensanor.icontrol.controlos.controlcenter.custom.ControlCenterHost.open;
import static com.fensanor.icontrol.controlos.controlcenter.custom.ControlCenterHost.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.view.View;

import app.control.ControlHelper;
import app.controlcenter.ViewToggleLayout;

import com.fensanor.icontrol.controlos.R;
import com.fensanor.icontrol.controlos.controlcenter.newview.PageManager;
import com.fensanor.icontrol.controlos.controlcenter.newview.viewother.ViewConnectBig;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import ui.binding.PagerBinding;

/** A long press on a tile opens its big panel; a tap on the panel's background closes it. */
@RunWith(RobolectricTestRunner.class)
public class BigPanelsTest {
    @Test
    public void longPressOpensThePanelAndABackgroundTapClosesIt() {
        PageManager pages = open();
        PagerBinding binding = pages.binding;
        // volume 1/0, brightness 2/3, connectivity 9/50, now playing 12/1, flashlight 3/0
        int[][] tiles = {{1, 0}, {2, 3}, {9, 50}, {12, 1}, {3, 0}};
        ViewToggleLayout[] panels = {binding.volumeBig.rootView, binding.brightBig.rootView,
                binding.showConnectBig.rootView, binding.musicBig.rootView, binding.flashBig.rootView};
        for (int i = 0; i < tiles.length; i++) {
            tile(pages, tiles[i][0], tiles[i][1]).performLongClick();
            // As the assertions show, hidden reads true while a panel is shown.
            assertTrue(panels[i].hidden);
            assertEquals(View.VISIBLE, panels[i].getVisibility());
            // A click on the panel's root stands for the tap on its background.
            panels[i].performClick();
            assertFalse(panels[i].hidden);
            assertEquals(View.GONE, panels[i].getVisibility());
        }
    }

    @Test
    public void aConnectivityPanelRowThatStartsAScreenClosesTheWindow() {
        PageManager pages = open();
        tile(pages, 9, 50).performLongClick();
        // 600 ms of clock lets the panel's delayed opening work run before its rows are touched.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        ViewConnectBig rows = pages.binding.showConnectBig.connectView;
        // The last row (location) opens the location settings.
        ControlCenterHost.tapAt(rows, rows.getWidth() / 2f, rows.getSize() * 6.5f);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // pagesAttached false shows the window took its pages down after starting the screen.
        assertFalse(ControlCenterHost.service.controlCenterView.pagesAttached);
    }

    @Test
    public void brightnessPanelButtonsToggleAutoBrightnessAndNightShift() {
        PageManager pages = open();
        // Mode 1 is SCREEN_BRIGHTNESS_MODE_AUTOMATIC, so the panel opens reading on.
        Settings.System.putInt(pages.getContext().getContentResolver(), "screen_brightness_mode", 1);
        tile(pages, 2, 3).performLongClick();
        LayoutBrightBig panel = pages.binding.brightBig.rootView;
        assertEquals(pages.getContext().getString(R.string.state_on), pages.binding.brightBig.textFirst.getText().toString());

        pages.binding.brightBig.iconLeft.performClick();
        // Mode 0 is manual: the left icon toggled automatic brightness off.
        assertEquals(0, Settings.System.getInt(pages.getContext().getContentResolver(), "screen_brightness_mode", -1));
        assertEquals(pages.getContext().getString(R.string.state_off), pages.binding.brightBig.textFirst.getText().toString());

        pages.binding.brightBig.iconRight.performClick();
        assertTrue(ControlHelper.getPreferences(pages.getContext()).getBoolean("night_shift", false));
        // Night shift changes both the stored preference and the service view's shown flag.
        assertTrue(ControlCenterHost.service.controlCenterView.nightShiftShown);
        assertEquals(pages.getContext().getString(R.string.state_on), pages.binding.brightBig.textSecond.getText().toString());
        // Both icon taps leave the panel open.
        assertTrue(panel.hidden);
    }
}
