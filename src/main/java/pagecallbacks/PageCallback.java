/*
 * Every kind falls into default, so each result is treated as the widget picker's: target is cast
 * to ViewPickWidget, and any other target type throws ClassCastException there.
 */
package pagecallbacks;

import com.fensanor.icontrol.controlos.controlcenter.custom.ViewPickWidget;
import com.fensanor.icontrol.controlos.controlcenter.item.ItemMode;

import functions.WidgetPickCallback;

/**
 * Receives the item tapped in a paged picker; the kind selects the picker.
 */
public final class PageCallback implements WidgetPickCallback {
    public final Object target;
    public final int kind;

    public PageCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onResult(ItemMode itemMode) {
        switch (kind) {
            default: {
                // Kind 1: the widget picker closes and hands the widget on to be placed.
                ViewPickWidget picker = (ViewPickWidget) target;
                // The picker's content is restored before the pick is handed on.
                picker.showContent();
                // With no itemPickerResult set, the pick stops after showContent.
                if (picker.itemPickerResult != null) {
                    picker.itemPickerResult.onItemPicked(itemMode);
                }
                return;
            }
        }
    }
}
