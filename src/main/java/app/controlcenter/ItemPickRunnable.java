/*
 * Runs a task on a ViewPickItem, with the mode fixed at construction choosing what it does. Mode 0
 * fills the picker's RecyclerView the first time: an ItemGroupAdapter over the picker's pages list
 * with a MultiTypeHolder wrapping the picker, and a vertical LinearLayoutManager. Every other mode
 * hands the picker's selected ItemMode to its ItemModeCallback.
 */
package app.controlcenter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fensanor.icontrol.controlos.controlcenter.custom.ViewPickItem;
import com.fensanor.icontrol.controlos.controlcenter.item.ItemMode;

import java.util.ArrayList;

import app.controlcenter.pages.ItemGroupAdapter;
import app.support.MultiTypeHolder;
import callback.ItemModeCallback;
import ui.binding.PickItemBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ItemPickRunnable implements Runnable {
    public final int mode;
    public final ViewPickItem picker;

    public ItemPickRunnable(ViewPickItem pickItem, final int mode) {
        this.mode = mode;
        this.picker = pickItem;
    }

    @Override
    public final void run() {
        final ViewPickItem pickItem = this.picker;
        // When no item is selected or no callback is set, nothing happens and nothing is reported.
        switch (this.mode) {
            default: {
                final int default_STATE = ViewPickItem.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(pickItem, "this$0");
                final ItemMode selectedItem = pickItem.itemMode;
                if (selectedItem != null) {
                    final ItemModeCallback itemCallback = pickItem.itemPickerResult;
                    if (itemCallback != null) {
                        itemCallback.onItemPicked(selectedItem);
                    }
                }
                break;
            }
            case 0: {
                final int dEFAULT_STATE = ViewPickItem.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(pickItem, "this$0");
                // The adapter check limits the setup to one time per RecyclerView. Once an adapter
                // is attached, later mode-0 runs do nothing.
                if (((PickItemBinding)pickItem.getBinding()).recyclerView.getAdapter() == null) {
                    final RecyclerView recyclerView = ((PickItemBinding)pickItem.getBinding()).recyclerView;
                    final ArrayList pages = pickItem.pages;
                    final MultiTypeHolder multiTypeHolder = new MultiTypeHolder(pickItem, 4);
                    recyclerView.setAdapter(new ItemGroupAdapter(pages, multiTypeHolder));
                    final RecyclerView recyclerView2 = ((PickItemBinding)pickItem.getBinding()).recyclerView;
                    pickItem.getContext();
                    // The LinearLayoutManager is vertical and not reversed, so the pages are
                    // listed top to bottom.
                    recyclerView2.setLayoutManager(new LinearLayoutManager(pickItem.getContext(), RecyclerView.VERTICAL, false));
                    break;
                }
                break;
            }
        }
    }
}
