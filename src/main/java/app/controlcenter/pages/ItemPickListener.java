/*
 * Forwards a click to an ItemModeCallback with the ItemMode fixed at construction.
 * ItemGroupAdapter uses it for both the grouped rows and the size choices.
 */
package app.controlcenter.pages;

import android.view.View;

import com.fensanor.icontrol.controlos.controlcenter.item.ItemMode;

import callback.ItemModeCallback;
import kotlin.jvm.internal.Intrinsics;

public final class ItemPickListener implements View.OnClickListener {

    public final ItemModeCallback pickerResult;
    public final ItemMode itemMode;
    /**
     * ItemGroupAdapter passes 0 for grouped rows and 1 for size choices; both branches of onClick
     * make the same null checks and the same call.
     */
    public final int kind;

    public ItemPickListener(ItemModeCallback itemPickerResult, ItemMode item, int i) {
        kind = i;
        pickerResult = itemPickerResult;
        itemMode = item;
    }

    @Override public void onClick(View v) {
        switch(kind) {
            case 0:
                Intrinsics.checkNotNullParameter(pickerResult, "$itemPickerResult");
                Intrinsics.checkNotNullParameter(itemMode, "$itemMode");
                pickerResult.onItemPicked(itemMode);
                break;
            default:
                Intrinsics.checkNotNullParameter(pickerResult, "$itemPickerResult");
                Intrinsics.checkNotNullParameter(itemMode, "$itemMode");
                pickerResult.onItemPicked(itemMode);
                break;
        }
    }
}
