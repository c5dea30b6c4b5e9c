/*
 * Exercises ItemPage's 4 x 8 grid. addItem puts the new item first and moves the others to free
 * cells. wouldOverflow reports whether an item still fits. An item with no room keeps (-1, -1).
 * moveItem refuses smaller-onto-larger moves, and removeItem takes only the given item. The page
 * also keeps its JSON keys and equality through Gson. cells renders the layout as "name@x,y" in
 * list order, so each assertion fixes both order and cells.
 */
package com.fensanor.icontrol.controlos.controlcenter.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 4x8 page grid: placement, overflow, moves, removal and the stored form. */
@RunWith(RobolectricTestRunner.class)
public class ItemPageTest {

    /**
     * Unplaced at (-1, -1), style 0, named "item" plus the id, so cells can tell the items apart.
     */
    private static ItemMode item(int type, int spanX, int spanY, long id) {
        return new ItemMode(type, spanX, spanY, -1, -1, 0, null, null, "item" + id, id);
    }

    private static String cells(ItemPage page) {
        StringBuilder out = new StringBuilder();
        for (ItemMode mode : page.getItems()) {
            out.append(mode.getName()).append('@').append(mode.getLocX()).append(',').append(mode.getLocY()).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void addedItemTakesTheTopLeftAndTheOthersMoveToFreeCells() {
        ItemPage page = new ItemPage();
        page.addItem(item(2, 2, 2, 1));
        page.addItem(item(1, 1, 1, 2));
        page.addItem(item(1, 2, 1, 3));
        // The newest item comes first and takes (0, 0); item1, which is 2 x 2, ends up at (0, 1),
        // below the 2 x 1 item3, and item2 moves to (2, 0).
        assertEquals("item3@0,0 item2@2,0 item1@0,1", cells(page));
    }

    @Test
    public void aFullPageOverflowsAndItsItemsStayPlaced() {
        ItemPage page = new ItemPage();
        // Seven 2 x 2 items and one 1 x 1 item use 29 of the 32 cells, leaving (0, 1), (3, 0) and
        // (3, 1): room for a 1 x 1 item but not for a 2 x 2, and null counts as an overflow.
        for (int i = 0; i < 7; i++) {
            page.addItem(item(2, 2, 2, i));
        }
        page.addItem(item(1, 1, 1, 7));
        assertFalse(page.wouldOverflow(item(1, 1, 1, 8)));
        assertTrue(page.wouldOverflow(item(2, 2, 2, 9)));
        assertTrue(page.wouldOverflow(null));
        assertEquals("item7@0,0 item6@1,0 item5@0,2 item4@2,2 item3@0,4 item2@2,4 item1@0,6 item0@2,6", cells(page));
    }

    @Test
    public void anItemWithNoRoomLeftStaysUnplaced() {
        ItemPage page = new ItemPage();
        ArrayList<ItemMode> items = new ArrayList<>();
        // Four 4 x 2 items fill all 32 cells. addItemsAndRelayout keeps the given order, unlike
        // addItem, and the fifth item stays in the list at (-1, -1).
        for (int i = 0; i < 4; i++) {
            items.add(item(9, 4, 2, i));
        }
        items.add(item(1, 1, 1, 4));
        page.addItemsAndRelayout(items);
        assertEquals("item0@0,0 item1@0,2 item2@0,4 item3@0,6 item4@-1,-1", cells(page));
    }

    @Test
    public void moveOntoAnOccupiedCell() {
        ItemPage page = new ItemPage();
        ItemMode big = item(2, 2, 2, 1);
        ItemMode small = item(1, 1, 1, 2);
        ItemMode other = item(1, 1, 1, 3);
        page.addItem(big);
        page.addItem(small);
        page.addItem(other);
        String before = cells(page);
        assertEquals("item3@0,0 item2@1,0 item1@2,0", before);
        // a smaller item cannot move onto a larger one
        assertFalse(page.moveItem(small, big.getLocX(), big.getLocY()));
        assertEquals(before, cells(page));
        // a larger one moves over smaller ones, which find free cells again
        assertTrue(page.moveItem(big, 0, 0));
        assertEquals("item1@0,0 item3@2,0 item2@3,0", cells(page));
        assertFalse(page.moveItem(big, 0, 0));
    }

    @Test
    public void removeTakesOnlyThatItem() {
        ItemPage page = new ItemPage();
        ItemMode first = item(1, 1, 1, 1);
        ItemMode second = item(1, 1, 1, 2);
        page.addItem(first);
        page.addItem(second);
        page.removeItem(first);
        // Removing null changes nothing.
        page.removeItem(null);
        assertEquals("item2@0,0", cells(page));
        page.removeItem(second);
        assertTrue(page.isEmpty());
    }

    @Test
    public void pageRoundTripsThroughGsonUnderItsKeys() {
        ItemPage page = new ItemPage();
        // Added first, so the 4 x 2 item added after it goes to index 0 at (0, 0) and this one is
        // stored at index 1 at (0, 2).
        ItemMode app = new ItemMode(11, 1, 1, -1, -1, 1, "com.example", "com.example.Main", "Example", 42L);
        page.addItem(app);
        page.addItem(item(9, 4, 2, 43));
        Gson gson = new Gson();
        JsonObject json = gson.toJsonTree(page).getAsJsonObject();
        assertEquals(page.getIcon(), json.get("icon").getAsString());
        JsonObject stored = json.getAsJsonArray("arrItem").get(1).getAsJsonObject();
        assertEquals("{\"type\":11,\"spanX\":1,\"spanY\":1,\"locX\":0,\"locY\":2,\"style\":1,\"pkg\":\"com.example\","
                + "\"className\":\"com.example.Main\",\"name\":\"Example\",\"id\":42}", stored.toString());
        ItemPage back = gson.fromJson(gson.toJson(page), ItemPage.class);
        // The page read back from JSON is equal and hashes the same, so the stored form is
        // complete.
        assertEquals(page, back);
        assertEquals(page.hashCode(), back.hashCode());
    }
}
