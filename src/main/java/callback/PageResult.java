/*
 * The contract between a page's tiles and their owner: a tile asks it to remove that tile,
 * forwards media commands as action strings, or reaches the PageManager.
 */
package callback;

import app.control.action.ControlItemView;

import com.fensanor.icontrol.controlos.controlcenter.newview.PageManager;

/**
 * What a page's tiles report to: the control centre's item actions (ItemActionHandler).
 */
public interface PageResult {
    void removeItem(ControlItemView itemView);

    void handleMediaAction(String action);

    PageManager getPageManager();
}
