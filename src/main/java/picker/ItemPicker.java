package picker;

import callback.ItemModeCallback;

/**
 * The item-picked callback (callbacks.ItemModeCallback) as the catalogue's group list takes it.
 */
public interface ItemPicker extends ItemModeCallback {
}
