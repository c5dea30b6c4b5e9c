/*
 * A Runnable posted for later work that dispatches on kind: each case casts target, and arg where
 * it reads one, to the type that kind expects, so a kind paired with the wrong target throws
 * ClassCastException when it runs. The two-argument constructor leaves arg null, so it suits only
 * kinds that do not read arg. Kinds without a case do nothing.
 */
package tasks;

import android.app.Dialog;
import android.media.projection.MediaProjection;
import android.view.View;

import capture.ScreenshotCapture;
import com.fensanor.icontrol.controlos.controlcenter.newview.PageControl;
import com.fensanor.icontrol.controlos.controlcenter.newview.PageManager;

import admanager.AdManager;
import app.control.action.ControlItemView;
import app.control.action.PageDragController;
import app.controlcenter.SwipeTouchListener;
import app.controlcenter.pages.FooterViewHolder;
import functions.Action;

/**
 * Runs one of several deferred actions, chosen by kind; target (and arg, where the kind takes one)
 * is what it acts on.
 */
public final class DelayedRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object arg;

    public DelayedRunnable(Object target, int kind) {
        this(target, kind, null);
    }

    public DelayedRunnable(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3: {
                // A removed tile has shrunk away: it leaves its page's children and views.
                PageControl page = (PageControl) this.target;
                // The view leaves the layout first, then the views list; arg is typed Object, so
                // List.remove(Object) removes that view rather than an index.
                page.removeView((View) this.arg);
                page.views.remove(this.arg);
                return;
            }
            case 28: {
                // The dragged tile has hovered 650 ms above (2) or below (3) the grid: it moves to
                // the page before or after, and the pager follows when the tile moved (a full
                // page leaves it where it was).
                PageDragController controller = (PageDragController) this.target;
                PageManager pageManager = controller.modeListener.manager;
                int current = pageManager.binding.pager.getCurrentItem();
                int page = current;
                // At the edges the page stays put: on the first page hovering above, or on the
                // last hovering below, nothing moves. With three pages, current 1 and dragState 2
                // give page 0.
                if (controller.dragState == 2 && current > 0) {
                    page = current - 1;
                } else if (controller.dragState == 3 && current < pageManager.pages.size() - 1) {
                    page = current + 1;
                }
                if (page != current) {
                    // The pager turns only if dragItem is a different object after the move; the
                    // same object returns early.
                    ControlItemView dragged = pageManager.dragItem;
                    PageManager.moveDragItemToPage(pageManager, page, current);
                    if (pageManager.dragItem == dragged) {
                        return;
                    }
                    pageManager.binding.pager.setCurrentItem(page);
                }
                return;
            }
            case 22: {
                // The notification footer's armed clear-all button folds back into its close icon.
                FooterViewHolder footer = (FooterViewHolder) this.target;
                // Hidden, faded to 0 and emptied together, so a later reveal starts from a blank,
                // transparent label.
                footer.clearText.setVisibility(View.GONE);
                footer.clearText.setAlpha(0f);
                footer.clearText.setText("");
                footer.closeIcon.setVisibility(View.VISIBLE);
                return;
            }
            case 23: {
                // A drag of the notification panel that ended without a fling settles back.
                SwipeTouchListener swipe = (SwipeTouchListener) this.target;
                // The flag check makes a second run, or a run after scrolling was cleared
                // elsewhere, skip the refresh.
                if (swipe.scrolling) {
                    swipe.scrolling = false;
                    swipe.host.refresh();
                }
                return;
            }
            case 8:
                // ServiceScreen mode 1: the screenshot, 700 ms after the projection is made.
                ((ScreenshotCapture) this.target).capture((MediaProjection) this.arg);
                return;
            case 5: {
                // The home screen's interstitial step, 600 ms after the loading dialog came up.
                AdManager manager = (AdManager) this.target;
                ((Dialog) manager.loadingDialog).dismiss();
                manager.show((Action) this.arg);
                return;
            }
            default:
                return;
        }
    }
}
