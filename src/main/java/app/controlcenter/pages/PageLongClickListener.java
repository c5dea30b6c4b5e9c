/*
 * Routes a long press by an integer kind, as the counterpart of PageClickListener. Kinds 0 and 2
 * toggle the page manager's status mode, while kind 1 and every other kind act on an item view.
 * For item views, status mode starts a drag of the item; otherwise the item's big panel opens.
 * Every branch consumes the event except the default branch when ignoreLongClick is set.
 */
package app.controlcenter.pages;

import android.view.View;

import app.control.action.ControlItemView;
import app.control.action.ItemActionHandler;
import callback.PageResult;
import com.fensanor.icontrol.controlos.controlcenter.newview.PageControl;
import com.fensanor.icontrol.controlos.controlcenter.newview.PageManager;
import controlcenter.music.view.NowPlayingView;

public final class PageLongClickListener
        implements View.OnLongClickListener {
    public final int kind;
    public final Object target;

    public PageLongClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        Object obj = this.target;
        switch (this.kind) {
            case 0: {
                PageResult pageResult = (PageResult) obj;
                PageManager pageManager = ((ItemActionHandler) pageResult).pageManager;
                // Flips the mode from its current value, so consecutive long presses alternate
                // between status and normal mode.
                pageManager.setStatus(!pageManager.statusActive);
                return true;
            }

            case 1: {
                ControlItemView controlItemView = (ControlItemView) obj;
                if (controlItemView.status) {
                    PageResult _pageResult = controlItemView.pageResult;
                    if (_pageResult != null) {
                        ((ItemActionHandler) _pageResult).startItemDrag(controlItemView);
                    }
                } else {
                    PageResult _pageResult = controlItemView.pageResult;
                    if (_pageResult != null) {
                        ((ItemActionHandler) _pageResult).openBigPanel(controlItemView);
                    }
                }
                return true;
            }

            case 2: {
                PageControl pageControl = (PageControl) obj;
                PageResult pageResult = pageControl.pageResult;
                if (pageResult != null) {
                    PageManager pageManager = ((ItemActionHandler) pageResult).pageManager;
                    pageManager.setStatus(!pageManager.statusActive);
                }
                return true;
            }

            // Any kind other than 0, 1 and 2 lands here and expects a NowPlayingView.
            default: {
                NowPlayingView nowPlayingView = (NowPlayingView) obj;
                if (nowPlayingView.getStatus()) {
                    PageResult pageResult = nowPlayingView.getPageResult();
                    if (pageResult != null) {
                        ((ItemActionHandler) pageResult).startItemDrag(nowPlayingView);
                    }
                } else {
                    PageResult _pageResult2 = nowPlayingView.getPageResult();
                    if (_pageResult2 != null) {
                        ((ItemActionHandler) _pageResult2).openBigPanel(nowPlayingView);
                    }
                }
                // The drag or panel call has already run at this point. Returning false only
                // reports the long press as unconsumed, so Android may still deliver a normal
                // click when the finger lifts.
                if (nowPlayingView.ignoreLongClick) {
                    return false;
                }
                return true;
            }
        }
    }
}
