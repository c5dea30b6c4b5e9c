/*
 * Robolectric tests of the control-centre editor, driven through PageManager. They cover entering
 * edit mode, deleting a tile by its corner badge, saving on Done, and dragging tiles between cells
 * and pages. Each test opens the panel via ControlCenterHost, then seeds or reads the layout JSON
 * stored under new_arr_control. idle advances the main looper so fades and delayed page moves run,
 * and drag sleeps before each event so events carry advancing times.
 */
package app.control.action;

import android.content.Context;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.View;

import com.fensanor.icontrol.controlos.controlcenter.custom.ControlCenterHost;
import com.fensanor.icontrol.controlos.controlcenter.item.ItemMode;
import com.fensanor.icontrol.controlos.controlcenter.newview.PageManager;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowLooper;

import app.control.ControlHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Edit mode from its button, a tile removed by its badge, a tile dragged within and across pages. */
@RunWith(RobolectricTestRunner.class)
public class EditModeTest {
    private static void idle() {
        // Runs the tasks due within the next 700 ms, which is long enough for the delayed steps
        // these tests wait on.
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
    }

    /**
     * Counts the tiles of one type on one page. For example, a page holding types 5, 7 and 5 gives
     * 2 for type 5.
     */
    private static int count(PageManager pages, int page, int type) {
        int n = 0;
        for (ItemMode mode : pages.pages.get(page).getItems()) {
            n += mode.getType() == type ? 1 : 0;
        }
        return n;
    }

    @Test
    public void editButtonAddsAPageBadgeRemovesATileAndDoneSaves() {
        PageManager pages = ControlCenterHost.open();
        // count is the page total before editing, and Done must bring it back to this.
        int count = pages.pages.size();
        pages.binding.title.performClick();
        assertTrue(pages.statusActive);
        // Edit mode appends one empty page at index count.
        assertEquals(count + 1, pages.pages.size());
        assertTrue(pages.pages.get(count).isEmpty());
        assertEquals(View.VISIBLE, pages.binding.editLayout.getVisibility());
        // A page bound again in edit mode detaches its old tiles, and their pulse stops with them.
        ControlItemView pulsing = pages.findPageControl(0).views.get(0);
        assertTrue(pulsing.getAnimator().isStarted());
        pages.findPageControl(0).setItemPage(pages.pages.get(0));
        assertFalse(pulsing.getAnimator().isStarted());
        // The Edit button has faded out with the header, so a tap on it no longer counts.
        idle();
        pages.binding.title.performClick();
        assertTrue(pages.statusActive);

        ControlItemView translate = ControlCenterHost.tile(pages, 5, 0);
        // Tapping at a fifth of the side in both axes hits the top-left corner. On a 120 px tile
        // that is (24, 24).
        float badge = translate.getSize() * 0.2f;
        ControlCenterHost.tapAt(translate, badge, badge);
        idle();
        // Type 5 is the tapped tile; once idle has run the removal, none remains on page 0.
        assertEquals(0, count(pages, 0, 5));
        assertFalse(pages.findPageControl(0).views.contains(translate));

        // iconLeft acts as Done: it leaves edit mode, drops the empty edit page and saves the
        // layout.
        pages.binding.iconLeft.performClick();
        assertFalse(pages.statusActive);
        assertEquals(count, pages.pages.size());
        assertEquals(View.GONE, pages.binding.editLayout.getVisibility());
        Context context = RuntimeEnvironment.getApplication();
        // The saved layout has one entry per page, so the extra edit page is not persisted.
        ArrayList saved = ControlHelper.loadDefaultLayout(context);
        assertEquals(count, saved.size());
        assertFalse(ControlHelper.getPreferences(context).getString("new_arr_control", "").contains("\"type\":5"));

        // The last page, first bound after Done, is out of edit mode: a tap on its tile's badge corner removes nothing.
        idle();
        // findPageControl returns null for a page the pager has not bound yet.
        assertNull(pages.findPageControl(2));
        // false skips the scroll animation, so the page binds on the next idle.
        pages.binding.pager.setCurrentItem(2, false);
        idle();
        int items = pages.pages.get(2).getItems().size();
        ControlItemView later = pages.findPageControl(2).views.get(0);
        // getStatus is false, so the tile is not in edit state and the badge tap does nothing.
        assertFalse(later.getStatus());
        ControlCenterHost.tapAt(later, badge, badge);
        idle();
        assertEquals(items, pages.pages.get(2).getItems().size());
    }

    @Test
    public void dragMovesATileWithinItsPageAndOnToTheNext() {
        // Seeds two pages, giving the drag a known starting layout. Page 0 has types 5 and 7 in
        // its first row, and page 1 has a single type 8 tile.
        ControlHelper.getPreferences(RuntimeEnvironment.getApplication()).edit().putString("new_arr_control",
                "[{\"arrItem\":[{\"locX\":0,\"locY\":0,\"spanX\":1,\"spanY\":1,\"style\":0,\"type\":5},"
                        + "{\"locX\":1,\"locY\":0,\"spanX\":1,\"spanY\":1,\"style\":0,\"type\":7}],\"icon\":\"a\"},"
                        + "{\"arrItem\":[{\"locX\":0,\"locY\":0,\"spanX\":1,\"spanY\":1,\"style\":0,\"type\":8}],\"icon\":\"b\"}]").commit();
        PageManager pages = ControlCenterHost.open();
        pages.binding.title.performClick();
        ControlItemView translate = ControlCenterHost.tile(pages, 5, 0);
        // In edit mode, a long click starts the drag and records the tile as dragItem.
        assertTrue(translate.performLongClick());
        assertEquals(translate, pages.dragItem);

        // cell is the grid's cell side. top and left locate the grid origin in PageManager
        // coordinates, with left centring four columns in the screen width.
        float cell = ControlHelper.getPanelHeight(pages.getContext());
        float top = pages.getResources().getDimension(2131166750) - pages.getResources().getDimension(2131166761);
        float left = (pages.getResources().getDisplayMetrics().widthPixels - cell * 4) / 2;
        drag(pages, DragEvent.ACTION_DRAG_STARTED, 0, 0);
        // 3.5 and 7.5 cells point at the middle of column 3, row 7; with a 100 px cell, x = left +
        // 350. The tile snaps to that cell.
        drag(pages, DragEvent.ACTION_DRAG_LOCATION, left + cell * 3.5f, top + cell * 7.5f);
        ItemMode mode = translate.getGetItemMode();
        assertEquals(3, mode.getLocX());
        assertEquals(7, mode.getLocY());

        // Held below the grid for 650 ms, the tile moves on to the next page and the pager follows.
        drag(pages, DragEvent.ACTION_DRAG_LOCATION, left + cell, top + cell * 8.5f);
        idle();
        assertEquals(1, pages.binding.pager.getCurrentItem());
        assertEquals(0, count(pages, 0, 5));
        assertEquals(1, count(pages, 1, 5));
        // ACTION_DRAG_ENDED must clear the drag flag on the moved tile.
        drag(pages, DragEvent.ACTION_DRAG_ENDED, 0, 0);
        assertFalse(pages.dragItem.getDrag());
    }

    @Test
    public void aTileHeldBelowTheGridStaysOnOnePageWhenTheNextIsFull() {
        // Page 1 is filled by two 4x4 tiles covering rows 0 to 7, so it has no free cell for the
        // dragged tile.
        ControlHelper.getPreferences(RuntimeEnvironment.getApplication()).edit().putString("new_arr_control",
                "[{\"arrItem\":[{\"locX\":0,\"locY\":0,\"spanX\":1,\"spanY\":1,\"style\":0,\"type\":5}],\"icon\":\"a\"},"
                        + "{\"arrItem\":[{\"locX\":0,\"locY\":0,\"spanX\":4,\"spanY\":4,\"style\":0,\"type\":8},"
                        + "{\"locX\":0,\"locY\":4,\"spanX\":4,\"spanY\":4,\"style\":0,\"type\":8}],\"icon\":\"b\"}]").commit();
        PageManager pages = ControlCenterHost.open();
        pages.binding.title.performClick();
        assertTrue(ControlCenterHost.tile(pages, 5, 0).performLongClick());
        float cell = ControlHelper.getPanelHeight(pages.getContext());
        // below is the y of row 8.5, under the grid.
        float below = pages.getResources().getDimension(2131166750) - pages.getResources().getDimension(2131166761) + cell * 8.5f;
        drag(pages, DragEvent.ACTION_DRAG_STARTED, 0, 0);
        drag(pages, DragEvent.ACTION_DRAG_LOCATION, cell, below);
        idle();
        // Back over the grid and below it again: still nowhere to go.
        drag(pages, DragEvent.ACTION_DRAG_LOCATION, cell, below - cell * 4);
        drag(pages, DragEvent.ACTION_DRAG_LOCATION, cell, below);
        // Each hold below the grid is followed by idle, so any pending move would have run before
        // the drag ends.
        idle();
        drag(pages, DragEvent.ACTION_DRAG_ENDED, 0, 0);
        pages.binding.iconLeft.performClick();
        String saved = ControlHelper.getPreferences(RuntimeEnvironment.getApplication()).getString("new_arr_control", "");
        // split with limit -1 keeps trailing empty pieces, so the piece count minus one is the
        // number of occurrences. Exactly one type 5 tile must be saved: neither lost nor
        // duplicated.
        assertEquals(1, saved.split("\"type\":5", -1).length - 1);
    }

    private static void drag(PageManager pages, int action, float x, float y) {
        // Sleeping 300 ms before each event gives successive events later times.
        SystemClock.sleep(300);
        pages.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setX(x).setY(y).build());
    }
}
