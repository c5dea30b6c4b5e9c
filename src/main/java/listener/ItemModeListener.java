/*
 * A single abstract method, so a lambda can implement it; each call carries one picked ItemMode.
 */
package listener;

import com.fensanor.icontrol.controlos.controlcenter.item.ItemMode;

/**
 * The page manager's side of the item catalogue (PageModeListener): a picked item is placed or
 * sent on to its sub-picker. The page dot strip holds it to reach the page manager.
 */
public interface ItemModeListener {
    void onItemModeChanged(ItemMode itemMode);
}
