/*
 * A single-method callback through which pickers pass an ItemMode on to whoever opened them or
 * places the item.
 */
package callback;

import com.fensanor.icontrol.controlos.controlcenter.item.ItemMode;

/**
 * Receives the item a picker hands on: the catalogue's pick, a sized or filled-in mode from a
 * sub-picker, or the mode to place on a page.
 */
public interface ItemModeCallback {
    void onItemPicked(ItemMode itemMode);
}
