/*
 * Opens the control centre through the Center helpers, opens the tile catalogue and picks entries
 * by two numbers. As the assertions show, a picker's hidden flag reads true while the picker is up
 * and false once it has closed. A plain control closes the catalogue and adds one tile, with every
 * tile on every page placed. The size entry opens a size picker whose choice adds that tile. The
 * settings entry opens a searchable list whose chosen row's action becomes the tile's package.
 */
package com.fensanor.icontrol.controlos.controlcenter.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.fensanor.icontrol.controlos.controlcenter.item.ItemMode;
import com.fensanor.icontrol.controlos.controlcenter.item.ItemPage;
import com.fensanor.icontrol.controlos.controlcenter.newview.PageManager;

import app.controlcenter.pages.ImageTextHolder;
import app.controlcenter.pages.TextItemHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Adding a tile from the catalogue, directly or through its sub-pickers. */
@RunWith(RobolectricTestRunner.class)
public class AddTileTest {
    @Test
    public void pickedControlGoesOnAPage() {
        PageManager pm = Center.open();
        RecyclerView catalogue = Center.openCatalogue(pm);
        // hidden is true here, while the catalogue is shown.
        assertTrue(pm.binding.pickItem.rootView.hidden);
        // The count is taken before the pick, so the check is on the difference rather than on a
        // fixed number.
        int flashlights = Center.count(pm, 3, 0);

        Center.pick(catalogue, 1, 0);

        assertFalse(pm.binding.pickItem.rootView.hidden);
        assertEquals(flashlights + 1, Center.count(pm, 3, 0));
        for (ItemPage page : pm.pages) {
            for (ItemMode mode : page.getItems()) {
                // A negative X means a tile that found no spot; the message names that tile.
                assertTrue(mode.getName() + " is placed", mode.getLocX() >= 0);
            }
        }
    }

    @Test
    public void sizePickerPlacesTheChosenSize() {
        PageManager pm = Center.open();
        Center.pick(Center.openCatalogue(pm), 3, 0);
        ViewPickSize sizes = pm.binding.pickSize.rootView;
        assertTrue(sizes.hidden);
        // The size picker offers five sizes.
        assertEquals(5, sizes.items.size());
        // Counted before the choice, so the check is again on the difference.
        int players = Center.count(pm, 12, 3);

        // The third size is the 4 x 2 player.
        ((ImageTextHolder) pm.binding.pickSize.recyclerView.findViewHolderForAdapterPosition(2)).imageView.performClick();
        // Idling runs the posted placement before anything is counted.
        Center.idle();

        assertFalse(sizes.hidden);
        assertEquals(players + 1, Center.count(pm, 12, 3));
    }

    @Test
    public void settingsPickerFiltersAndPlacesTheChosenScreen() {
        PageManager pm = Center.open();
        Center.pick(Center.openCatalogue(pm), 11, 0);
        ViewPickSetting settings = pm.binding.pickSetting.rootView;
        assertTrue(settings.hidden);

        pm.binding.pickSetting.search.searchField.setText("Blue");
        // The filter applies only after idling; "Blue" must leave exactly one row.
        Center.idle();
        assertEquals(1, settings.adapter.getItemCount());
        ((TextItemHolder) pm.binding.pickSetting.recyclerView.findViewHolderForAdapterPosition(0)).root.performClick();
        Center.idle();

        assertFalse(settings.hidden);
        // The chosen row's settings action is stored in the tile's package field.
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, placed(pm, 11).getPkg());
        // Placing the tile also closes the catalogue, not just the settings picker.
        assertFalse(pm.binding.pickItem.rootView.hidden);
    }

    /** The mode of this type with a package: the one the picker filled in. */
    private static ItemMode placed(PageManager pm, int type) {
        // Scans pages in order and returns the first mode of the type whose package is set, or
        // null when none is.
        for (ItemPage page : pm.pages) {
            for (ItemMode mode : page.getItems()) {
                if (mode.getType() == type && mode.getPkg() != null) {
                    return mode;
                }
            }
        }
        return null;
    }
}
