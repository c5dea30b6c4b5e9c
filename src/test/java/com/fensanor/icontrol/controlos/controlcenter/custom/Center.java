/*
 * Shared steps for the picker tests, built on ControlCenterHost. open brings up the pages window
 * and lets it settle. openCatalogue and pick drive edit mode and the catalogue. count and
 * placedTile then read back what was placed, and find searches a view tree. Every step that clicks
 * ends with idle, so the slides and posted work have finished before the next step reads views.
 */
package com.fensanor.icontrol.controlos.controlcenter.custom;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fensanor.icontrol.controlos.controlcenter.item.ItemMode;
import com.fensanor.icontrol.controlos.controlcenter.item.ItemPage;
import com.fensanor.icontrol.controlos.controlcenter.newview.PageControl;
import com.fensanor.icontrol.controlos.controlcenter.newview.PageManager;

import java.util.concurrent.TimeUnit;

import app.control.action.ControlItemView;
import app.controlcenter.ItemModeView;
import app.controlcenter.pages.ItemGroupHolder;

import org.robolectric.shadows.ShadowLooper;

/**
 * The steps the picker tests share: the window opened as ControlCenterHost opens it, the catalogue
 * opened from edit mode, a control picked, and what got placed.
 */
final class Center {
    private Center() {
    }

    /**
     * Idles after ControlCenterHost.open, so a test starts with the opening slide already
     * finished.
     */
    static PageManager open() {
        PageManager pm = ControlCenterHost.open();
        idle();
        return pm;
    }

    /** Lets the slides (300 ms) and the posted work run. */
    static void idle() {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }

    /** Edit mode on, then the add button: the catalogue opens. */
    static RecyclerView openCatalogue(PageManager pm) {
        // Both clicks run before the single idle, so the catalogue is read only after the slide
        // that follows the add button has run.
        pm.binding.title.performClick();
        pm.binding.addItem.performClick();
        idle();
        return pm.binding.pickItem.recyclerView;
    }

    /** Taps control index of the catalogue's group. */
    static void pick(RecyclerView catalogue, int group, int index) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // the row is scrolled into view and laid out first; without this the cast below fails.
        catalogue.scrollToPosition(group);
        idle();
        ItemGroupHolder row = (ItemGroupHolder) catalogue.findViewHolderForAdapterPosition(group);
        ((ItemModeView) row.container.getChildAt(index)).icon.performClick();
        idle();
    }

    /**
     * Counts every item on every page whose type and style both match, duplicates included; 0 when
     * there are none.
     */
    static int count(PageManager pm, int type, int style) {
        int n = 0;
        for (ItemPage page : pm.pages) {
            for (ItemMode mode : page.getItems()) {
                if (mode.getType() == type && mode.getStyle() == style) {
                    n++;
                }
            }
        }
        return n;
    }

    /** The tile of the given class on the page placeMode left shown. */
    static <T extends ControlItemView> T placedTile(PageManager pm, Class<T> type) {
        // Walks the current page's views from the end, so the last matching view in the list wins;
        // null when none match.
        PageControl page = pm.findPageControl(pm.binding.pager.getCurrentItem());
        for (int i = page.views.size() - 1; i >= 0; i--) {
            if (type.isInstance(page.views.get(i))) {
                return type.cast(page.views.get(i));
            }
        }
        return null;
    }

    /** The first descendant of root of the given class. */
    static <T extends View> T find(View root, Class<T> type) {
        // Depth-first and root first: a root of the type is returned without looking at its
        // children.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
