package callback;

/**
 * The item-picked callback (callbacks.ItemModeCallback) under the name the catalogue, the app and
 * settings pickers and their lists use.
 */
public interface ItemModeCallback extends callbacks.ItemModeCallback {
}
