/*
 * Draws one text icon per page in a vertical strip and maps touches to page indices by row.
 * bindPages shares PageManager's page list and its ViewPager2, and updateHeight sizes the strip to
 * one row per page. A quick tap either marks a page for the icon picker (edit mode) or switches to
 * it, while a longer drag scrubs the pager row by row. currentPage is set by PageManager's
 * page-change callback and picks the highlighted row.
 */
package com.fensanor.icontrol.controlos.controlcenter.newview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;


import com.fensanor.icontrol.controlos.controlcenter.item.ItemPage;

import app.control.action.PageModeListener;

import ui.binding.PagerBinding;

import java.util.ArrayList;

import app.control.ControlHelper;
import listener.ItemModeListener;

public final class ViewDotPager extends View {
    /**
     * Gap and row height are 7.1% and 4.5% of the smaller screen side; at 1080 px that is 76.68
     * and 48.6, a row pitch of 125.28 px.
     */
    public final float dotGap;
    public final float dotHeight;
    public long lastDownTime;
    public ItemModeListener clickListener;
    public int currentPage;
    public final Paint textPaint;
    public ArrayList<ItemPage> pageList;
    public ViewPager2 viewPager;

    /**
     * The list is kept by reference, so later page additions and removals show up here once
     * updateHeight runs.
     */
    public final void bindPages(ArrayList<ItemPage> arrayList, ViewPager2 viewPager2) {
        this.viewPager = viewPager2;
        this.pageList = arrayList;
        updateHeight();
    }

    public final void updateHeight() {
        ArrayList<ItemPage> arrayList = this.pageList;
        // A null list leaves the height alone, and so does an empty one, so the strip keeps its
        // previous height.
        if (arrayList != null) {
            if (arrayList.isEmpty()) {
                return;
            }
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            float height = this.dotHeight;
            float gap = this.dotGap;
            ArrayList<ItemPage> arrayList2 = this.pageList;
            // Example: 4 pages at a 125.28 px pitch give a height of (int) 501.12 = 501 px.
            layoutParams.height = (int) ((height + gap) * arrayList2.size());
        }
    }

    public final void setOnClick(ItemModeListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public ViewDotPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Paint paint = new Paint(1);
        paint.setTextAlign(Paint.Align.CENTER);
        // Text size is 3% of the smaller screen side, 32.4 px at 1080.
        paint.setTextSize((ControlHelper.getSmallerScreenSide(context) * 3.0f) / 100);
        paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/SF-Pro-Display-Regular.otf"));
        this.textPaint = paint;
        this.dotGap = (ControlHelper.getSmallerScreenSide(context) * 7.1f) / 100;
        this.dotHeight = (ControlHelper.getSmallerScreenSide(context) * 4.5f) / 100;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ArrayList<ItemPage> arrayList = this.pageList;
        if (arrayList == null || arrayList.isEmpty()) {
            return;
        }
        int size = this.pageList.size();
        for (int i = 0; i < size; i++) {
            Paint paint = this.textPaint;
            // The current page's icon is drawn in -1 (opaque white as an ARGB int); the others use
            // the parsed "#30000000" colour.
            paint.setColor(this.currentPage == i ? -1 : Color.parseColor("#30000000"));
            float width = getWidth() / 2.0f;
            float gap = this.dotGap;
            float height = this.dotHeight;
            // The baseline is row start plus row height: at a 125.28 pitch page 2 sits at 125.28 *
            // 2 + 48.6 = 299.16.
            canvas.drawText(this.pageList.get(i).getIcon(), width, (gap + height) * i + height, paint);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Action 0 is ACTION_DOWN, 1 ACTION_UP and 2 ACTION_MOVE, compared against getAction()'s
        // raw value.
        if (action != 0) {
            if (action == 1) {
                // An up within 100 ms of the down counts as a tap; longer presses end without
                // acting.
                if (System.currentTimeMillis() - this.lastDownTime < 100) {
                    // The row is y divided by the row pitch, then clamped. At y = 300 and a 125.28
                    // pitch it is row 2, rows past the end map to the last page, and negative rows
                    // stay 0.
                    int y = (int) (motionEvent.getY() / (this.dotHeight + this.dotGap));
                    int size = 0;
                    if (y >= 0) {
                        ArrayList<ItemPage> arrayList = this.pageList;
                        if (y < arrayList.size()) {
                            size = y;
                        } else {
                            ArrayList<ItemPage> arrayList2 = this.pageList;
                            size = arrayList2.size() - 1;
                        }
                    }
                    ItemModeListener itemModeListener = this.clickListener;
                    if (itemModeListener != null) {
                        // The listener is cast to PageModeListener, so anything else set through
                        // setOnClick fails here on a tap.
                        PageModeListener pageModeListener = (PageModeListener) itemModeListener;
                        PageManager pageManager = pageModeListener.manager;
                        // In edit mode a tap records the page in pendingPage for the icon picker
                        // instead of switching pages.
                        if (pageManager.statusActive) {
                            pageManager.pendingPage = size;
                            PagerBinding pagerBinding = pageModeListener.manager.binding;
                            pagerBinding.pickIcon.rootView.hideContent();
                        } else {
                            PagerBinding pagerBinding2 = pageModeListener.manager.binding;
                            pagerBinding2.pager.setCurrentItem(size);
                        }
                    }
                }
            } else if (action == 2) {
                if (System.currentTimeMillis() - this.lastDownTime < 100) {
                    // Moves in the first 100 ms are ignored, so a tap does not scrub the pager.
                    return false;
                }
                int y2 = (int) (motionEvent.getY() / (this.dotHeight + this.dotGap));
                int size2 = 0;
                if (y2 >= 0) {
                    ArrayList<ItemPage> arrayList3 = this.pageList;
                    if (y2 < arrayList3.size()) {
                        size2 = y2;
                    } else {
                        ArrayList<ItemPage> arrayList4 = this.pageList;
                        size2 = arrayList4.size() - 1;
                    }
                }
                // The pager is moved only when the row under the finger changes, not on every move
                // event.
                if (size2 != this.currentPage) {
                    ViewPager2 viewPager2 = this.viewPager;
                    if (viewPager2 != null) {
                        viewPager2.setCurrentItem(size2);
                    }
                }
            }
        } else {
            this.lastDownTime = System.currentTimeMillis();
        }
        // Returning true, the DOWN included, keeps the move and up events of the gesture coming to
        // this view.
        return true;
    }

    /** Re-fits the strip to the page count. */
    public final void refresh() {
        updateHeight();
    }
}
