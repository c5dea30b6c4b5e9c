/*
 * Deferred actions for a DropDownPopup, chosen by action number. Action 0 hides the list selection
 * and lays the list out again. Any other value shows the popup again when its list holds more
 * items than it displays.
 */
package app.widget2;

import android.view.View;

public final class DropDownRunnable implements Runnable {
    public final DropDownPopup popup;
    public final int action;

    @Override
    public final void run() {
        switch ((int)this.action) {
            case 0: {
                PopupListView listView = this.popup.listView;
                if (listView == null) break;
                listView.setListSelectionHidden(true);
                listView.requestLayout();
                break;
            }
            default: {
                DropDownPopup popup = this.popup;
                View listView = popup.listView;
                // The popup is shown again only when the list is attached, has more items than
                // visible children, and has at most maxVisibleItems children. For example, 20
                // items with 8 children and a limit of 10 passes.
                if (listView == null || !listView.isAttachedToWindow() || popup.listView.getCount() <= popup.listView.getChildCount() || popup.listView.getChildCount() > popup.maxVisibleItems) break;
                // Mode 2 is INPUT_METHOD_NOT_NEEDED, so the popup may take space over the soft
                // keyboard's area.
                popup.popupWindow.setInputMethodMode(2);
                popup.show();
            }
        }
    }

    public DropDownRunnable(DropDownPopup dropDownPopup, int n) {
        this.action = n;
        this.popup = dropDownPopup;
    }
}
