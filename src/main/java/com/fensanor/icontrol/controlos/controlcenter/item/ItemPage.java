/*
 * Holds one page of items on a grid four columns wide and eight rows tall, 32 cells in all, plus
 * an icon string, both mapped to JSON keys through Gson. Adding or moving an item runs three steps
 * in order: reflowAround unplaces items that clash with the anchored item, placeUnplacedItems
 * gives each unplaced item the first free spot in row-major order, and sortItems reorders the
 * list. Items are matched and removed by value equality. getItems hands out the live list, so
 * changes made through it act on the page directly.
 */
package com.fensanor.icontrol.controlos.controlcenter.item;

import compare.SortComparator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ItemPage {

    @SerializedName("icon")
    private String icon;

    /**
     * The constructor stores the caller's list directly; its order decides placement order and
     * which items the reflow checks reach.
     */
    @SerializedName("arrItem")
    private final ArrayList<ItemMode> arrItem;

    public ItemPage() {
        // Mask 3 selects both defaults: the fixed icon string and a new empty list.
        this(null, null, 3, null);
    }

    /**
     * Items keep their stored locations; no placement, reflow or sort follows.
     */
    public final void appendItems(ArrayList<ItemMode> items) {
        this.arrItem.addAll(items);
    }

    public final void addItem(ItemMode itemMode) {
        Intrinsics.checkNotNullParameter(itemMode, "itemMode");
        // Only these two type/style pairs replace the page icon; any other item leaves it
        // unchanged.
        if (itemMode.getType() == 9 && itemMode.getStyle() == 60) {
            this.icon = "\udbc1\udd80";
        } else if (itemMode.getType() == 12 && itemMode.getStyle() == 5) {
            this.icon = "\udbc1\udc6a";
        }
        // The new item always goes to (0,0) whatever its stored location; reflowAround then
        // unplaces what it covers, and placeUnplacedItems finds those items new spots before the
        // list is re-sorted.
        itemMode.setLocX(0);
        itemMode.setLocY(0);
        this.arrItem.add(itemMode);
        reflowAround(itemMode);
        placeUnplacedItems();
        sortItems();
    }

    /**
     * Only incoming items with locX -1 get a spot; items that have a location keep it even if they
     * clash, and no sort follows.
     */
    public final void addItemsAndRelayout(ArrayList<ItemMode> items) {
        this.arrItem.addAll(items);
        placeUnplacedItems();
    }

    /**
     * Returns false with no change when the target is the current spot or when any other item
     * whose box meets the target area is larger; equal or smaller items are displaced. Example: a
     * 1x1 cannot land on a 2x2, but a 2x2 can land on a 1x1, which is unplaced and placed again.
     */
    public final boolean moveItem(ItemMode itemMode, int x, int y) {
        if (itemMode.getLocX() == x && itemMode.getLocY() == y) {
            return false;
        }
        for (ItemMode other : this.arrItem) {
            if (!Intrinsics.areEqual(other, itemMode) && other.intersects(x, y, itemMode.getSpanX(), itemMode.getSpanY()) && other.getArea() > itemMode.getArea()) {
                return false;
            }
        }
        itemMode.setLocX(x);
        itemMode.setLocY(y);
        reflowAround(itemMode);
        placeUnplacedItems();
        sortItems();
        return true;
    }

    public final boolean isEmpty() {
        return this.arrItem.isEmpty();
    }

    // True when the item is null or would push the page past its 32 cells.
    public final boolean wouldOverflow(ItemMode itemMode) {
        if (itemMode == null) {
            return true;
        }
        Iterator<ItemMode> it = this.arrItem.iterator();
        int total = 0;
        while (it.hasNext()) {
            total += it.next().getArea();
        }
        // Counts placed and unplaced items alike. With 30 cells used, adding a 2x2 (4) gives 34 >
        // 32 and overflows, while a 1x2 reaches exactly 32 and fits.
        return total + itemMode.getArea() > 32;
    }

    public final void sortItems() {
        List<ItemMode> items = this.arrItem;
        if (items.size() > 1) {
            SortComparator comparator = new SortComparator(5);
            if (items.size() > 1) {
                // Sorts in place, so the order seen through getItems changes; the ordering rule
                // belongs to SortComparator.
                Collections.sort(items, comparator);
            }
        }
    }

    public final ArrayList<ItemMode> getItems() {
        // The live list, not a copy.
        return this.arrItem;
    }

    public final String getIcon() {
        return this.icon;
    }

    // Puts every unplaced item into the first free spot of the 4x8 grid.
    public final void placeUnplacedItems() {
        for (ItemMode itemMode : this.arrItem) {
            // Only locX is tested. An item placed earlier in this loop counts as occupied for the
            // items after it.
            if (itemMode.getLocX() == -1) {
                loop1:
                for (int row = 0; row < 8; row++) {
                    for (int column = 0; column < 4; column++) {
                        // Skips origins where the item would run past column 4 or row 8; if no
                        // origin fits, the item stays at -1.
                        if (itemMode.getSpanX() + column <= 4 && itemMode.getSpanY() + row <= 8) {
                            Iterator<ItemMode> it = this.arrItem.iterator();
                            boolean free = true;
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                ItemMode next = it.next();
                                // The item itself and items still unplaced are not obstacles.
                                // Example: with a 1x1 at (0,0), a 2x1 is refused at column 0 and
                                // fits at (1,0), whose box (1,0,3,1) only touches it.
                                if (!Intrinsics.areEqual(next, itemMode) && next.getLocX() != -1 && next.intersects(column, row, itemMode.getSpanX(), itemMode.getSpanY())) {
                                    free = false;
                                    break;
                                }
                            }
                            if (free) {
                                itemMode.setLocX(column);
                                itemMode.setLocY(row);
                            }
                            // Leaves both loops, so the first free spot in row-major order wins.
                            if (free) {
                                break loop1;
                            }
                        }
                    }
                }
            }
        }
    }

    public final void removeItem(ItemMode itemMode) {
        if (itemMode == null) {
            return;
        }
        // Removes the first element equal by value; nothing happens if none matches.
        this.arrItem.remove(itemMode);
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Unplaces other items that clash with the anchor and, if any did, clears cells before and
     * after the anchor's top-left cell; the anchor itself never moves. Callers run
     * placeUnplacedItems afterwards to give cleared items new spots.
     */
    public final void reflowAround(ItemMode itemMode) {
        boolean displaced = false;
        for (ItemMode other : this.arrItem) {
            // Items are only changed, never added or removed, so unplacing them does not disturb
            // the iterator.
            if (!Intrinsics.areEqual(other, itemMode) && other.overlaps(itemMode)) {
                other.unplace();
                displaced = true;
            }
        }
        if (displaced) {
            int cellIndex = itemMode.getCellIndex();
            int cell = cellIndex;
            // Walk backwards cell by cell, unplacing whatever covers each cell, until a free one is found.
            while (true) {
                if (cell < 0) {
                    break;
                }
                int current = cell;
                cell--;
                // Cell 9, for instance, is column 1, row 2.
                int column = current % 4;
                int row = current / 4;
                Iterator<ItemMode> it = this.arrItem.iterator();
                boolean free = true;
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    ItemMode next = it.next();
                    // Because the check stops at the anchor, only items that precede it in list
                    // order are examined for each cell.
                    if (Intrinsics.areEqual(next, itemMode)) {
                        // Reaching the moved item ends this cell's check without counting it as free.
                        free = false;
                        break;
                    }
                    // Any such item covering this single cell is unplaced, and the cell does not
                    // count as free.
                    if (next.intersects(column, row, 1, 1)) {
                        next.unplace();
                        free = false;
                    }
                }
                if (free) {
                    break;
                }
            }
            // Then walk forwards in the same way up to the last cell.
            int forwardCell = cellIndex + 1;
            while (true) {
                // The forward walk ends after cell 32 or at the first cell whose check counts as
                // free.
                if (forwardCell >= 33) {
                    return;
                }
                int current = forwardCell;
                forwardCell++;
                int column = current % 4;
                int row = current / 4;
                Iterator<ItemMode> it2 = this.arrItem.iterator();
                boolean free = true;
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    ItemMode next2 = it2.next();
                    if (Intrinsics.areEqual(next2, itemMode)) {
                        free = false;
                        break;
                    }
                    if (next2.intersects(column, row, 1, 1)) {
                        next2.unplace();
                        free = false;
                    }
                }
                if (free) {
                    return;
                }
            }
        }
    }

    /**
     * Both arguments must be non-null or checkNotNullParameter throws; the list is stored
     * directly, so the caller and the page share it.
     */
    public ItemPage(String icon, ArrayList<ItemMode> arrItem) {
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(arrItem, "arrItem");
        this.icon = icon;
        this.arrItem = arrItem;
    }

    // Each bit of the mask selects the default value for the matching argument.
    public ItemPage(String icon, ArrayList items, int mask, DefaultConstructorMarker marker) {
        // Defaults are a fixed icon string and a new empty ArrayList.
        this((mask & 1) != 0 ? "\udbc0\udc01" : icon, (mask & 2) != 0 ? new ArrayList() : items);
    }

    public String toString() {
        return "ItemPage(icon=" + this.icon + ", arrItem=" + this.arrItem + ')';
    }

    public int hashCode() {
        // Uses the list's element-wise hash, which changes whenever an item moves.
        return (this.icon.hashCode() * 31) + this.arrItem.hashCode();
    }

    /**
     * Pages are equal when the icons match and the lists hold equal items in the same order.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemPage)) {
            return false;
        }
        ItemPage itemPage = (ItemPage) obj;
        if (!Intrinsics.areEqual(this.icon, itemPage.icon)) {
            return false;
        }
        return Intrinsics.areEqual(this.arrItem, itemPage.arrItem);
    }
}
