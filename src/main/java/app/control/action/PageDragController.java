/*
 * Holds the grid geometry and the mutable drag state that PageDragListener reads and writes while
 * an item is dragged over the page manager. The grid is 4 cells wide and 8 cells tall, each cell
 * as large as the panel height. It is horizontally centred, and it starts at a vertical offset
 * derived from two dimension resources. The constructor installs the listener, which then shares
 * this object's handler, runnable, dragState and lastUpdateTime on the main thread.
 */
package app.control.action;


import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fensanor.icontrol.controlos.controlcenter.newview.PageManager;

import app.control.ControlHelper;
import tasks.DelayedRunnable;

public final class PageDragController {
    public final Handler handler;
    public final DelayedRunnable dragRunnable;
    public final int cellSize;
    public final int leftOffset;
    public final float topLimit;
    public final float bottomLimit;
    // 0 = drag started, 1 = over the grid, 2 = above the grid, 3 = below the grid
    public int dragState;
    /**
     * Time of the last grid move the listener accepted; it starts at 0, so the first location
     * event is never throttled.
     */
    public long lastUpdateTime;
    public final PageModeListener modeListener;

    public PageDragController(PageManager pageManager, PageModeListener modeListener) {
        this.modeListener = modeListener;
        // Bound to the main looper so the listener can post and cancel dragRunnable from drag
        // callbacks.
        this.handler = new Handler(Looper.getMainLooper());
        this.topLimit = pageManager.getResources().getDimension(2131166750)
                - pageManager.getResources().getDimension(2131166761);

        Context context = pageManager.getContext();
        this.cellSize = ControlHelper.getPanelHeight(context);

        // Centres four columns, e.g. width 1080 and cellSize 200 give (1080 - 800) / 2 = 140.
        this.leftOffset = (pageManager.getResources().getDisplayMetrics().widthPixels - (this.cellSize * 4)) / 2;

        // Eight rows below the top limit, e.g. topLimit 100 and cellSize 200 give 1700; y beyond
        // this counts as below the grid.
        this.bottomLimit = (this.cellSize * 8) + this.topLimit;

        pageManager.setOnDragListener(new PageDragListener(this));
        this.dragRunnable = new DelayedRunnable(this, 28);
    }
}
