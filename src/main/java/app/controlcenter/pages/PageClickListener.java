/*
 * Routes a click to one of many targets, chosen by an integer kind that is fixed at construction,
 * so a single listener class serves many kinds of view. onClick casts the stored target to the
 * type that its kind expects and calls into it; a target of the wrong type fails with
 * ClassCastException on the first click. Most branches either ask a panel to show its content or
 * forward to the ItemActionHandler that the target holds as its PageResult, usually after a null
 * check. In status mode a tile removes itself when its remove flag is set, and for the two
 * connectivity tiles the touch position recorded on the tile picks the action.
 */
package app.controlcenter.pages;

import android.graphics.RectF;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.control.action.ControlItemView;
import app.control.action.ItemActionHandler;
import app.animation.GridToggleTile;
import ui.binding.PagerBinding;
import callback.PageResult;
import com.fensanor.icontrol.controlos.controlcenter.custom.LayoutFlashBig;
import com.fensanor.icontrol.controlos.controlcenter.custom.LayoutMusicBig;
import com.fensanor.icontrol.controlos.controlcenter.custom.LayoutShowConnectBig;
import com.fensanor.icontrol.controlos.controlcenter.custom.LayoutVolumeBig;
import com.fensanor.icontrol.controlos.controlcenter.custom.ViewPickApps;
import com.fensanor.icontrol.controlos.controlcenter.custom.ViewPickIcon;
import com.fensanor.icontrol.controlos.controlcenter.custom.ViewPickItem;
import com.fensanor.icontrol.controlos.controlcenter.custom.ViewPickSetting;
import com.fensanor.icontrol.controlos.controlcenter.custom.ViewPickSize;
import com.fensanor.icontrol.controlos.controlcenter.custom.ViewPickWidget;
import com.fensanor.icontrol.controlos.controlcenter.newview.PageControl;
import com.fensanor.icontrol.controlos.controlcenter.newview.viewother.ViewConnectBig;
import com.fensanor.icontrol.controlos.custom.LayoutCustomControl;
import com.fensanor.icontrol.controlos.custom.ViewSwitch;
import app.control.TorchController;
import controlcenter.music.view.NowPlayingView;
import app.settings.BaseSettingsFragment;
import settings.SettingsNavigation;

public final class PageClickListener
        implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Any value without its own case, such as 12, 18 to 20 or
     * anything above 24, falls through to the torch toggle.
     */
    public final int kind;
    /**
     * Must be of the type that the kind's branch casts to. It is read once per click and never
     * replaced.
     */
    public final Object target;

    /**
     * Takes the target first and the kind second, the reverse of the field order.
     */
    public PageClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        final Object obj = this.target;
        switch (this.kind) {
            // Here the target is itself the handler, so it is cast to PageResult and then to
            // ItemActionHandler and dismissed directly.
            case 0: {
                final PageResult pageResult = (PageResult) obj;
                final ItemActionHandler itemActionHandler = (ItemActionHandler) pageResult;
                itemActionHandler.onDismiss();
                return;
            }

            // Kinds 1 to 4 and 6 to 11 each ask their view to show its content; these branches
            // differ only in the cast.
            case 1: {
                LayoutFlashBig layoutFlashBig = (LayoutFlashBig) obj;
                layoutFlashBig.showContent();
                return;
            }

            case 2: {
                LayoutMusicBig layoutMusicBig = (LayoutMusicBig) obj;
                layoutMusicBig.showContent();
                return;
            }

            case 3: {
                LayoutShowConnectBig showConnectBig = (LayoutShowConnectBig) obj;
                showConnectBig.showContent();
                return;
            }

            case 4: {
                LayoutVolumeBig layoutVolumeBig = (LayoutVolumeBig) obj;
                layoutVolumeBig.showContent();
                return;
            }

            // Plain delegation: the wrapped listener receives the same clicked view.
            case 5: {
                View.OnClickListener onClickListener = (View.OnClickListener) obj;
                onClickListener.onClick(view);
                return;
            }

            case 6: {
                ViewPickApps viewPickApps = (ViewPickApps) obj;
                viewPickApps.showContent();
                return;
            }

            case 7: {
                ViewPickIcon viewPickIcon = (ViewPickIcon) obj;
                viewPickIcon.showContent();
                return;
            }

            case 8: {
                ViewPickItem viewPickItem = (ViewPickItem) obj;
                viewPickItem.showContent();
                return;
            }

            case 9: {
                ViewPickSetting viewPickSetting = (ViewPickSetting) obj;
                viewPickSetting.showContent();
                return;
            }

            case 10: {
                ViewPickSize viewPickSize = (ViewPickSize) obj;
                viewPickSize.showContent();
                return;
            }

            case 11: {
                ViewPickWidget viewPickWidget = (ViewPickWidget) obj;
                viewPickWidget.showContent();
                return;
            }

            case 13: {
                ControlItemView controlItemView = (ControlItemView) obj;
                // A tap removes the item only while in status mode with remove set; every other
                // state is an ordinary item click.
                if (controlItemView.status && controlItemView.remove) {
                    final PageResult pageResult2 = controlItemView.pageResult;
                    // A missing PageResult makes the tap do nothing rather than throw.
                    if (pageResult2 != null) {
                        ((ItemActionHandler) pageResult2).removeItem(controlItemView);
                    }
                } else {
                    final PageResult pageResult3 = controlItemView.pageResult;
                    if (pageResult3 != null) {
                        ((ItemActionHandler) pageResult3).onItemClick(controlItemView);
                    }
                }
                return;
            }

            case 14: {
                // Same dismissal as kind 0, but reached through the page's PageResult, which may
                // be unset.
                final PageControl pageControl = (PageControl) obj;
                final PageResult pageResult4 = pageControl.pageResult;
                if (pageResult4 != null) {
                    ((ItemActionHandler) pageResult4).onDismiss();
                }
                return;
            }

            case 15: {
                // Click handling is left entirely to the view itself.
                NowPlayingView nowPlayingView = (NowPlayingView) obj;
                nowPlayingView.handleClick();
                return;
            }

            case 16: {
                // In status mode the tile can only remove itself, and only when its remove flag is
                // set. With touch disabled nothing happens. Otherwise the last recorded touch
                // point decides the action.
                final ViewConnectBig viewConnectBig = (ViewConnectBig) obj;
                if (viewConnectBig.getStatus()) {
                    if (viewConnectBig.remove) {
                        final PageResult pageResult5 = viewConnectBig.getPageResult();
                        if (pageResult5 != null) {
                            ((ItemActionHandler) pageResult5).removeItem(viewConnectBig);
                        }
                    }
                    return;
                } else if (viewConnectBig.disableTouch) {
                    return;
                }
                // With size 100 and padding 10, the threshold is (400 - 20) * 1800 / 1008 + 10,
                // about 688.6. Any touch with a larger y dismisses the panel before any row is
                // tested.
                final float gridHeight = viewConnectBig.getSize() * 4;
                final float padding = viewConnectBig.getPa();
                // touch below the grid of rows
                if (viewConnectBig.touchY > (gridHeight - padding * 2) * 1800 / 1008 + viewConnectBig.getPa()) {
                    final PageResult pageResult6 = viewConnectBig.getPageResult();
                    if (pageResult6 != null) {
                        ((ItemActionHandler) pageResult6).onDismiss();
                    }
                    return;
                }
                // Touches in the left or right padding band, with x below pa or beyond width minus
                // pa, are ignored entirely.
                if (!(viewConnectBig.touchX < viewConnectBig.getPa())
                        && !(viewConnectBig.touchX > viewConnectBig.getWidth() - viewConnectBig.getPa())) {
                    // Each of the seven rows is size tall, but only its inner part, inset by pa at
                    // top and bottom, is hit-tested. With size 100 and pa 10, row 1 spans y 110 to
                    // 190.
                    final float n = viewConnectBig.getSize() - viewConnectBig.getPa() * 2;
                    final RectF rectF = new RectF();
                    for (int n2 = 0; n2 < 7; n2++) {
                        final float pa = viewConnectBig.getPa();
                        final float top = viewConnectBig.getSize() * n2 + pa;
                        rectF.set(0.0f, top, viewConnectBig.getWidth(), top + n);
                        if (rectF.contains(viewConnectBig.touchX, viewConnectBig.touchY)) {
                            // each row maps to its own item value
                            int slot;
                            // Row order does not follow slot order: rows 0 to 6 give slots 1, 4,
                            // 0, 2, 5, 3, 6. So in the example above, a tap at y 150 lands in row
                            // 1 and sends slot 4.
                            switch (n2) {
                                case 0:
                                    slot = 1;
                                    break;
                                case 1:
                                    slot = 4;
                                    break;
                                case 2:
                                    slot = 0;
                                    break;
                                case 3:
                                    slot = 2;
                                    break;
                                case 4:
                                    slot = 5;
                                    break;
                                case 5:
                                    slot = 3;
                                    break;
                                default:
                                    slot = 6;
                                    break;
                            }
                            final PageResult pageResult7 = viewConnectBig.getPageResult();
                            if (pageResult7 != null) {
                                ((ItemActionHandler) pageResult7).handleConnectivityAction(viewConnectBig, slot);
                            }
                            return;
                        }
                    }
                    // Reached when the touch falls in a padding gap between rows, for example y
                    // 195 in the example above; that counts as a click on the whole tile.
                    final PageResult pageResult14 = viewConnectBig.getPageResult();
                    if (pageResult14 != null) {
                        ((ItemActionHandler) pageResult14).onItemClick(viewConnectBig);
                    }
                }
                return;
            }

            case 17: {
                // Uses the same status and disableTouch gating as kind 16, then tests the touch
                // point against the tile's regions.
                final GridToggleTile gridToggleTile = (GridToggleTile) obj;
                if (gridToggleTile.getStatus()) {
                    if (gridToggleTile.remove) {
                        final PageResult pageResult15 = gridToggleTile.getPageResult();
                        if (pageResult15 != null) {
                            ((ItemActionHandler) pageResult15).removeItem(gridToggleTile);
                        }
                    }
                    return;
                } else if (gridToggleTile.disableTouch) {
                    return;
                }
                // The regions are tested in this order and the first hit wins, so where they
                // overlap the bottom-left dot takes priority. The three dots send slots 0, 1 and
                // 4, and a hit elsewhere inside bounds hides the content of the big connect view.
                // A touch outside all four regions does nothing.
                if (gridToggleTile.dotBottomLeft.contains(gridToggleTile.touchX, gridToggleTile.touchY)) {
                    final PageResult pageResult16 = gridToggleTile.getPageResult();
                    if (pageResult16 != null) {
                        ((ItemActionHandler) pageResult16).handleConnectivityAction(gridToggleTile, 0);
                    }
                } else if (gridToggleTile.dotTopLeft.contains(gridToggleTile.touchX, gridToggleTile.touchY)) {
                    final PageResult pageResult17 = gridToggleTile.getPageResult();
                    if (pageResult17 != null) {
                        ((ItemActionHandler) pageResult17).handleConnectivityAction(gridToggleTile, 1);
                    }
                } else if (gridToggleTile.dotTopRight.contains(gridToggleTile.touchX, gridToggleTile.touchY)) {
                    final PageResult pageResult18 = gridToggleTile.getPageResult();
                    if (pageResult18 != null) {
                        ((ItemActionHandler) pageResult18).handleConnectivityAction(gridToggleTile, 4);
                    }
                } else if (gridToggleTile.bounds.contains(gridToggleTile.touchX, gridToggleTile.touchY)) {
                    final PageResult pageResult19 = gridToggleTile.getPageResult();
                    if (pageResult19 != null) {
                        final PagerBinding pagerBinding = ((ItemActionHandler) pageResult19).pageManager.binding;
                        pagerBinding.showConnectBig.rootView.hideContent();
                    }
                }
                return;
            }

            case 21: {
                LayoutCustomControl layoutCustomControl = (LayoutCustomControl) obj;
                layoutCustomControl.getClass();
                throw null;
            }

            case 22: {
                final ViewSwitch viewSwitch = (ViewSwitch) obj;
                // Flips enabled and marks the switch as animating. The animator is started only
                // when it is idle, so a tap during a running animation flips enabled again without
                // restarting the animation.
                viewSwitch.animating = true;
                viewSwitch.enabled ^= true;
                if (!viewSwitch.animator.isRunning()) {
                    viewSwitch.animator.start();
                }
                return;
            }

            case 23: {
                // Acts as a back button: the activity's OnBackPressedDispatcher runs the
                // registered back handling. Nothing happens if the fragment is not attached to an
                // activity.
                Fragment fragment = (BaseSettingsFragment) obj;
                if (fragment.getActivity() != null) {
                    fragment.getActivity().getOnBackPressedDispatcher().onBackPressed();
                }
                return;
            }

            case 24:
                // The static handler receives both the navigation object and the clicked view.
                SettingsNavigation.onButtonClick((SettingsNavigation) obj, view);
                return;

            default:
                ((TorchController) obj).toggleTorch();
                return;
        }
    }
}
