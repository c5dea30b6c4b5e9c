package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.fensanor.icontrol.controlos.controlcenter.custom.ViewAddItem;
import com.fensanor.icontrol.controlos.controlcenter.custom.ViewStatusBar;
import com.fensanor.icontrol.controlos.controlcenter.newview.PageManager;
import com.fensanor.icontrol.controlos.controlcenter.newview.ViewDotPager;
import com.fensanor.icontrol.controlos.custom.MyText;

import D0.a_2;

/**
 * Groups the PageManager root, its direct children and one nested binding per panel. Nothing here
 * looks anything up or checks for null. Callers pass all twenty values in constructor order, so
 * swapping two arguments of the same type, such as iconLeft and iconRight, still compiles.
 */
public final class PagerBinding implements a_2 {
    public final BrightBigBinding brightBig;
    public final ViewAddItem addItem;
    public final ViewDotPager dotPager;
    public final FlashBigBinding flashBig;
    public final ImageView iconLeft;
    public final ImageView iconRight;
    public final MusicBigBinding musicBig;
    public final PickAppsBinding pickApps;
    public final PickIconBinding pickIcon;
    public final PickItemBinding pickItem;
    public final PickSettingBinding pickSetting;
    public final PickSizeBinding pickSize;
    public final PickTimeScreenBinding pickTimeScreen;
    public final PickWidgetBinding pickWidget;
    public final ViewPager2 pager;
    public final ShowConnectBigBinding showConnectBig;
    public final ViewStatusBar statusBar;
    public final MyText title;
    public final VolumeBigBinding volumeBig;
    public final PageManager rootView;

    public PagerBinding(PageManager rootView, ImageView iconLeft, ImageView iconRight, PickAppsBinding pickApps, PickIconBinding pickIcon, PickItemBinding pickItem, PickSettingBinding pickSetting, PickSizeBinding pickSize, PickTimeScreenBinding pickTimeScreen, PickWidgetBinding pickWidget, MyText title, ViewAddItem addItem, ViewDotPager dotPager, ViewStatusBar statusBar, BrightBigBinding brightBig, ShowConnectBigBinding showConnectBig, FlashBigBinding flashBig, MusicBigBinding musicBig, VolumeBigBinding volumeBig, ViewPager2 pager) {
        this.rootView = rootView;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.pickApps = pickApps;
        this.pickIcon = pickIcon;
        this.pickItem = pickItem;
        this.pickSetting = pickSetting;
        this.pickSize = pickSize;
        this.pickTimeScreen = pickTimeScreen;
        this.pickWidget = pickWidget;
        this.title = title;
        this.addItem = addItem;
        this.dotPager = dotPager;
        this.statusBar = statusBar;
        this.brightBig = brightBig;
        this.showConnectBig = showConnectBig;
        this.flashBig = flashBig;
        this.musicBig = musicBig;
        this.volumeBig = volumeBig;
        this.pager = pager;
    }

    /**
     * Returns the PageManager root, not the root of any nested binding.
     */
    @Override
    public final View b() {
        return this.rootView;
    }
}
