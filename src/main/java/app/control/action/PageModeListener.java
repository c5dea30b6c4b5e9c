/*
 * Sends an item, whether changed or picked from the catalogue, on to a picker panel or to
 * placement, based on its type and style. Type 11 opens the settings picker for style 0 and the
 * apps picker otherwise. Type 9 with style 50, or type 12, hands the type to the size picker, and
 * type 13 opens the widget picker. Every other item is placed directly through
 * PageManager.placeMode.
 */
package app.control.action;

import com.fensanor.icontrol.controlos.controlcenter.item.ItemMode;
import com.fensanor.icontrol.controlos.controlcenter.newview.PageManager;

import listener.ItemModeListener;
import callback.ItemModeCallback;

public final class PageModeListener implements ItemModeListener, ItemModeCallback {
    public final PageManager manager;

    public PageModeListener(PageManager manager) {
        this.manager = manager;
    }

    @Override
    public void onItemModeChanged(ItemMode itemMode) {
        int type = itemMode.getType();
        PageManager pageManager = this.manager;
        if (type == 11) {
            if (itemMode.getStyle() == 0) {
                pageManager.binding.pickSetting.rootView.setItemMode(itemMode);
                pageManager.binding.pickSetting.rootView.open();
                return;
            } else {
                pageManager.binding.pickApps.rootView.setItemMode(itemMode);
                pageManager.binding.pickApps.rootView.open();
                return;
            }
        } else if (itemMode.getType() == 9 && itemMode.getStyle() == 50 || itemMode.getType() == 12) {
            pageManager.binding.pickSize.rootView.setSize(itemMode.getType());
        } else if (itemMode.getType() == 13) {
            pageManager.binding.pickWidget.rootView.open();
        } else {
            PageManager.placeMode(pageManager, itemMode);
        }
    }

    /** The catalogue's pick, as the pickers hand it on. */
    @Override
    public void onItemPicked(ItemMode itemMode) {
        // Picks follow exactly the same routing as changes.
        onItemModeChanged(itemMode);
    }
}
