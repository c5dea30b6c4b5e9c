/*
 * Sets the system screen timeout, opens the pages and taps the timeout tile. It then checks which
 * option is marked, that a choice writes Settings.System and updates the tile's text, and that a
 * tap outside the options only closes the picker.
 */
package com.fensanor.icontrol.controlos.controlcenter.custom;

import static com.fensanor.icontrol.controlos.controlcenter.custom.ControlCenterHost.open;
import static com.fensanor.icontrol.controlos.controlcenter.custom.ControlCenterHost.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.provider.Settings;
import android.view.View;

import com.fensanor.icontrol.controlos.R;
import com.fensanor.icontrol.controlos.controlcenter.newview.PageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tiles.ScreenTimeoutTile;
import ui.binding.PickTimeScreenBinding;

/** The screen-timeout picker marks the current timeout, and a choice writes it. */
@RunWith(RobolectricTestRunner.class)
public class ScreenTimeoutPickerTest {
    /**
     * Gives the resource id the label's background was created from, which tells a selected option
     * from an unselected one.
     */
    private static int background(View label) {
        return shadowOf(label.getBackground()).getCreatedFromResId();
    }

    @Test
    public void timeoutTileOpensThePickerAndAChoiceIsWrittenAndShown() {
        ContentResolver settings = RuntimeEnvironment.getApplication().getContentResolver();
        // Written before open, so the tile and picker start from 60000 ms.
        Settings.System.putInt(settings, Settings.System.SCREEN_OFF_TIMEOUT, 60000);
        PageManager pages = open();
        // Type 2, style 4 is the timeout tile, as TilesTest also checks.
        ScreenTimeoutTile timeoutTile = (ScreenTimeoutTile) tile(pages, 2, 4);
        PickTimeScreenBinding picker = pages.binding.pickTimeScreen;

        timeoutTile.performClick();
        assertTrue(picker.rootView.hidden);
        // With 60000 ms, label3 is marked and label5 is not.
        assertEquals(R.drawable.bg_time_option_selected, background(picker.label3));
        assertEquals(R.drawable.bg_time_option, background(picker.label5));

        picker.label4.performClick();
        // Picking label4 writes 120000 ms, closes the picker and shows "2m" on the tile.
        assertEquals(120000, Settings.System.getInt(settings, Settings.System.SCREEN_OFF_TIMEOUT, 0));
        assertFalse(picker.rootView.hidden);
        assertEquals("2m", timeoutTile.durationText);

        // A tap beside the options closes the picker and writes nothing.
        timeoutTile.performClick();
        // Reopening marks label4, so the mark follows the value just written.
        assertEquals(R.drawable.bg_time_option_selected, background(picker.label4));
        picker.rootView.performClick();
        assertFalse(picker.rootView.hidden);
        assertEquals(120000, Settings.System.getInt(settings, Settings.System.SCREEN_OFF_TIMEOUT, 0));
    }
}
