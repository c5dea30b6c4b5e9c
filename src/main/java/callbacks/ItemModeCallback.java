package callbacks;

import com.fensanor.icontrol.controlos.controlcenter.item.ItemMode;

/**
 * Receives the item a picker hands on: the catalogue's pick, a sized or filled-in mode from a
 * sub-picker, or the mode to place on a page. callback.ItemModeCallback and picker.ItemPicker are
 * this same callback under the names their callers use.
 */
public interface ItemModeCallback {
    void onItemPicked(ItemMode itemMode);
}
