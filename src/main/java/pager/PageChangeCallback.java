/*
 * Only onPageSelected is overridden; kind 1 casts target to ViewPickWidget and kind 2 to
 * ActivityTheme, and any other kind ignores page changes. Scroll callbacks keep ViewPager2's empty
 * defaults.
 */
package pager;

import androidx.viewpager2.widget.ViewPager2;

import com.fensanor.icontrol.controlos.ui.ActivityTheme;
import com.fensanor.icontrol.controlos.controlcenter.custom.ViewPickWidget;
import com.fensanor.icontrol.controlos.custom.ViewDotPageFolder;

import ui.binding.PickWidgetBinding;

/**
 * Page-change callback whose behaviour is picked by kind, the target being what that kind acts on.
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final Object target;
    public final int kind;

    public PageChangeCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onPageSelected(int position) {
        switch (kind) {
            case 1: {
                // The widget picker's page dots follow the page shown.
                ViewDotPageFolder folder = ((PickWidgetBinding) ((ViewPickWidget) target).getBinding()).folder;
                // Setting selectedPage alone is not drawn; invalidate makes the dot strip redraw
                // with the new page.
                folder.selectedPage = position;
                folder.invalidate();
                return;
            }
            case 2:
                // The bundled-wallpaper gallery keeps the asset under the current page for apply.
                ActivityTheme activity = (ActivityTheme) target;
                // position must be a valid index into backgrounds; the stored url is the asset
                // prefix plus that entry, replaced on every page change.
                activity.wallpaperUrl = "file:///android_asset/wallpaper/" + activity.backgrounds.get(position);
                return;
        }
    }
}
