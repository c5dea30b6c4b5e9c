/*
 * Keeps a DropDownPopup in step with its adapter's data. A data change shows the popup again only
 * if it is already showing, and invalidated data dismisses it.
 */
package app.widget2;

import android.database.DataSetObserver;

public final class PopupDataSetObserver extends DataSetObserver {
    public final DropDownPopup popup;

    @Override
    public final void onChanged() {
        DropDownPopup popup = this.popup;
        if (popup.popupWindow.isShowing()) {
            popup.show();
        }
    }

    @Override
    public final void onInvalidated() {
        this.popup.dismiss();
    }

    public PopupDataSetObserver(DropDownPopup dropDownPopup) {
        super();
        this.popup = dropDownPopup;
    }
}
