/*
 * Reacts to drag events over the page area, using the geometry and state kept in
 * PageDragController. At drag start it resets the drag state and the last target cell and marks
 * the dragged view. While the pointer moves over the grid, it converts the position to a cell,
 * throttles updates to one per 250 ms and asks the current page to move the item. Entering the
 * zone above or below the grid schedules the controller's runnable after 650 ms. At drag end it
 * cancels that runnable, restores the dragged view, moves items without a cell to a new page after
 * the current one and sorts every page.
 */
package app.control.action;


import android.os.Handler;
import android.view.DragEvent;
import android.view.View;

import com.fensanor.icontrol.controlos.controlcenter.item.ItemMode;
import com.fensanor.icontrol.controlos.controlcenter.item.ItemPage;
import com.fensanor.icontrol.controlos.controlcenter.newview.PageControl;
import com.fensanor.icontrol.controlos.controlcenter.newview.PageManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import app.controlcenter.pages.PageListAdapter;
import tasks.DelayedRunnable;

public final class PageDragListener implements View.OnDragListener {
    public final PageDragController controller;

    public PageDragListener(PageDragController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onDrag(View v, DragEvent event) {
        PageDragController controller = this.controller;
        int action = event.getAction();
        PageModeListener modeListener = controller.modeListener;
        // 1 is DragEvent.ACTION_DRAG_STARTED; 2 is ACTION_DRAG_LOCATION and 4 is
        // ACTION_DRAG_ENDED. Any other action only returns true.
        if (action != 1) {
            ItemMode itemMode = null;
            DelayedRunnable delayedRunnable = controller.dragRunnable;
            Handler handler = controller.handler;
            if (action != 2) {
                if (action == 4) {
                    // Cancels a pending edge runnable so it cannot fire after the drop.
                    handler.removeCallbacks(delayedRunnable);
                    PageManager pageManager = modeListener.manager;
                    ControlItemView dragItem = pageManager.dragItem;
                    if (dragItem != null) {
                        dragItem.setStatus(pageManager.statusActive);
                    }
                    ControlItemView draggedView = pageManager.dragItem;
                    if (draggedView != null) {
                        draggedView.setDrag(false);
                    }
                    // Items left without a place on the current page move to a new page
                    ArrayList looseItems = new ArrayList();
                    ArrayList pages = pageManager.pages;
                    for (ItemMode item : ((ItemPage) pages.get(pageManager.binding.pager.getCurrentItem())).getItems()) {
                        // A locX of -1 marks an item that holds no cell on the grid.
                        if (item.getLocX() == -1) {
                            looseItems.add(item);
                        }
                    }
                    if (!looseItems.isEmpty()) {
                        ((ItemPage) pages.get(pageManager.binding.pager.getCurrentItem())).getItems().removeAll((Collection) looseItems);
                        int currentItem = pageManager.binding.pager.getCurrentItem();
                        // When no page view is found, the adapter is told to rebind that position
                        // instead of views being removed one by one.
                        PageControl pageControl = pageManager.findPageControl(currentItem);
                        if (pageControl != null) {
                            Iterator it = looseItems.iterator();
                            while (it.hasNext()) {
                                ItemMode looseItem = (ItemMode) it.next();
                                ArrayList views = pageControl.views;
                                for (ControlItemView itemView : (ArrayList<ControlItemView>) views) {
                                    // Stops at the first view showing the item, so at most one
                                    // view is dropped per loose item; the views list is updated
                                    // even when the view is no longer a child.
                                    if (Objects.equals(itemView.getGetItemMode(), looseItem)) {
                                        if (pageControl.indexOfChild(itemView) != -1) {
                                            pageControl.removeView(itemView);
                                        }
                                        views.remove(itemView);
                                        break;
                                    }
                                }
                            }
                        } else {
                            PageListAdapter pageAdapterHolder = pageManager.pageAdapter;
                            if (pageAdapterHolder != null) {
                                pageAdapterHolder.notifyItemChanged(currentItem);
                            }
                        }
                        ItemPage itemPage = new ItemPage(null, null, 3, null);
                        itemPage.addItemsAndRelayout(looseItems);
                        // The new page goes right after the current one, and the adapter is told
                        // of exactly one insertion at that same position so pager and model stay
                        // aligned.
                        pages.add(pageManager.binding.pager.getCurrentItem() + 1, itemPage);
                        PageListAdapter adapterHolder = pageManager.pageAdapter;
                        if (adapterHolder != null) {
                            int insertPosition = pageManager.binding.pager.getCurrentItem() + 1;
                            adapterHolder.notifyItemRangeInserted(insertPosition, 1);
                        }
                        pageManager.binding.dotPager.refresh();
                    }
                    // Every page is sorted on each drag end, even when no item was moved.
                    Iterator pageIterator = pages.iterator();
                    while (pageIterator.hasNext()) {
                        ((ItemPage) pageIterator.next()).sortItems();
                    }
                }
            } else {
                float x = event.getX();
                float y = event.getY();
                float topLimit = controller.topLimit;
                // Above the grid the runnable is scheduled only on entering the zone: the first
                // event sets state 2 and reaches the post below, and later events in the same zone
                // return early without restarting the 650 ms timer.
                if (y < topLimit) {
                    if (controller.dragState == 2) {
                        return true;
                    }
                    controller.dragState = 2;
                } else if (y > controller.bottomLimit) {
                    if (controller.dragState == 3) {
                        return true;
                    }
                    controller.dragState = 3;
                } else {
                    controller.dragState = 1;
                    float cellSize = controller.cellSize;
                    // E.g. topLimit 100, cellSize 200, y 500 give cellY 2.0; x 540 with leftOffset
                    // 140 gives cellX 2.0.
                    float cellY = (y - topLimit) / cellSize;
                    float cellX = (x - ((float) controller.leftOffset)) / cellSize;
                    // Pointers in the side margins target the edge columns; cellY needs no clamp
                    // because y already lies between the limits.
                    if (cellX < 0.0f) {
                        cellX = 0.0f;
                    } else if (cellX > 3.9f) {
                        cellX = 3.9f;
                    }
                    // Events arriving within 250 ms of the last accepted one are consumed without
                    // work.
                    if (System.currentTimeMillis() - controller.lastUpdateTime <= 250) {
                        return true;
                    }
                    controller.lastUpdateTime = System.currentTimeMillis();
                    PageManager pageManager = modeListener.manager;
                    int currentItem = pageManager.binding.pager.getCurrentItem();
                    PageControl pageControl = pageManager.findPageControl(currentItem);
                    ControlItemView dragItem = pageManager.dragItem;
                    if (dragItem != null) {
                        itemMode = dragItem.getGetItemMode();
                    }
                    // Nothing moves when the page view is absent, when no item is being dragged,
                    // or when the dragged item is not on the current page.
                    if (pageControl == null || !((ItemPage) pageManager.pages.get(currentItem)).getItems().contains(itemMode) || itemMode == null) {
                        return true;
                    }
                    // Keep the item inside the 4 x 8 grid
                    int column = Math.round(cellX - (((float) itemMode.getSpanX()) / 2.0f));
                    int row = Math.round(cellY - (((float) itemMode.getSpanY()) / 2.0f));
                    // Keeps the span inside four columns, e.g. spanX 2 at column 3 becomes column
                    // 2; negatives are raised to 0 next.
                    if (itemMode.getSpanX() + column > 4) {
                        column = 4 - itemMode.getSpanX();
                    }
                    int clampedColumn = column < 0 ? 0 : column;
                    // Same for eight rows, e.g. cellY 7.5 and spanY 2 give round(6.5) = 7, and 7 +
                    // 2 > 8 turns that into row 6.
                    if (itemMode.getSpanY() + row > 8) {
                        row = 8 - itemMode.getSpanY();
                    }
                    int clampedRow = row < 0 ? 0 : row;
                    int lastColumn = pageManager.dragStartX;
                    // dragStartX and dragStartY hold the last target cell; both are reset to 0 at
                    // drag start, so a first target of cell (0, 0) counts as unchanged.
                    if (lastColumn == clampedColumn && pageManager.dragStartY == clampedRow) {
                        return true;
                    }
                    pageManager.dragStartX = clampedColumn;
                    pageManager.dragStartY = clampedRow;
                    // Views are refreshed only when the page reports that the move changed its
                    // layout.
                    if (((ItemPage) pageManager.pages.get(currentItem)).moveItem(itemMode, clampedColumn, clampedRow)) {
                        pageControl.refreshViews();
                    }
                    return true;
                }
                // Reached only on entering the zone above or below, so each entry restarts the 650
                // ms delay once.
                handler.removeCallbacks(delayedRunnable);
                handler.postDelayed(delayedRunnable, 650);
            }
        } else {
            // State 0 makes the first location event count as entering whichever zone it falls in.
            controller.dragState = 0;
            event.getX();
            event.getY();
            PageManager pageManager = modeListener.manager;
            pageManager.dragStartX = 0;
            pageManager.dragStartY = 0;
            ControlItemView dragItem = pageManager.dragItem;
            if (dragItem != null) {
                dragItem.setDrag(true);
            }
        }
        // Returning true for every action keeps this view receiving the rest of the drag events.
        return true;
    }
}
