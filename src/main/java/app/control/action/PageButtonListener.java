/*
 * Routes a click to one of three actions fixed at construction. Action 0 dismisses through the
 * manager's itemActions, action 1 opens the item picker panel, and any other value toggles the
 * manager's status, but only while the clicked view is nearly opaque.
 */
package app.control.action;

import android.view.View;

import com.fensanor.icontrol.controlos.controlcenter.newview.PageManager;

public final class PageButtonListener implements View.OnClickListener {
    public final int action;
    public final PageManager pageManager;

    public PageButtonListener(PageManager pageManager, int action) {
        this.action = action;
        this.pageManager = pageManager;
    }

    @Override
    public final void onClick(View view) {
        PageManager manager = this.pageManager;
        switch (this.action) {
            case 0: {
                int index = PageManager.DEFAULT_INDEX;
                manager.itemActions.onDismiss();
                return;
            }
            case 1: {
                int index = PageManager.DEFAULT_INDEX;
                manager.binding.pickItem.rootView.open();
                return;
            }
            default: {
                int index = PageManager.DEFAULT_INDEX;
                // A view drawn at alpha 0.9 or lower (for example 0.5 while faded out) ignores the
                // click, so only a fully shown button flips the status.
                if (view.getAlpha() > 0.9F) {
                    manager.setStatus(!manager.statusActive);
                    return;
                }
                return;
            }
        }
    }
}
