package app.control;

import com.fensanor.icontrol.controlos.item.ItemVideoConfig;

import app.types.TypeHolder;

/**
 * Subclassing keeps ItemVideoConfig in the generic superclass, where it stays readable at runtime
 * despite erasure.
 */
class ItemVideoConfigToken extends TypeHolder<ItemVideoConfig> {
    public ItemVideoConfigToken() {}
}
