/*
 * Gathers the whole control-centre screen into one object: the PageManager root, its own header
 * controls and a nested binding for each panel or picker inside it. bind finds each panel's root
 * under the PageManager and passes it to that panel's own bind. A missing required child inside
 * any panel therefore throws from that nested bind before this constructor runs. The constructor
 * stores everything except editLayout, which bind assigns afterwards.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.fensanor.icontrol.controlos.controlcenter.custom.ViewAddItem;
import com.fensanor.icontrol.controlos.controlcenter.custom.ViewStatusBar;
import com.fensanor.icontrol.controlos.controlcenter.newview.PageManager;
import com.fensanor.icontrol.controlos.controlcenter.newview.ViewDotPager;
import com.fensanor.icontrol.controlos.custom.MyText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fensanor.icontrol.controlos.R;

public final class PagerBinding implements ViewBinding {
    /**
     * Each nested binding keeps its own root and children, so a panel's views are reached through
     * it, for example brightBig.iconBright.
     */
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
    /** Shown only while the pages are edited: the Done button and the add-control button. */
    public View editLayout;

    /**
     * Takes every view except editLayout. A PagerBinding built by calling this constructor
     * directly leaves editLayout null until someone sets it.
     */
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

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Binds the control-centre layout (layout_control_center) whose root is the PageManager; each
     * panel's own binding binds its included layout.
     */
    public static PagerBinding bind(View rootView) {
        // Java evaluates these arguments left to right. The cast of rootView to PageManager runs
        // before any lookup, the picker bindings are built before the header views and the big
        // panels, and the first nested bind that throws stops all later ones. The ids do not match
        // the field names one to one: iconLeft comes from cc_done, iconRight from cc_wallpaper and
        // title from cc_edit, so trace a view by its position here.
        PagerBinding binding = new PagerBinding((PageManager) rootView,
                ViewBindings.findChildViewById(rootView, R.id.cc_done),
                ViewBindings.findChildViewById(rootView, R.id.cc_wallpaper),
                PickAppsBinding.bind(ViewBindings.findChildViewById(rootView, R.id.cc_pick_apps)),
                PickIconBinding.bind(ViewBindings.findChildViewById(rootView, R.id.cc_pick_icon)),
                PickItemBinding.bind(ViewBindings.findChildViewById(rootView, R.id.cc_pick_item)),
                PickSettingBinding.bind(ViewBindings.findChildViewById(rootView, R.id.cc_pick_setting)),
                PickSizeBinding.bind(ViewBindings.findChildViewById(rootView, R.id.cc_pick_size)),
                PickTimeScreenBinding.bind(ViewBindings.findChildViewById(rootView, R.id.cc_pick_time_screen)),
                PickWidgetBinding.bind(ViewBindings.findChildViewById(rootView, R.id.cc_pick_widget)),
                ViewBindings.findChildViewById(rootView, R.id.cc_edit),
                ViewBindings.findChildViewById(rootView, R.id.cc_add_item),
                ViewBindings.findChildViewById(rootView, R.id.cc_dot_pager),
                ViewBindings.findChildViewById(rootView, R.id.cc_status_bar),
                BrightBigBinding.bind(ViewBindings.findChildViewById(rootView, R.id.cc_bright_big)),
                ShowConnectBigBinding.bind(ViewBindings.findChildViewById(rootView, R.id.cc_show_connect_big)),
                FlashBigBinding.bind(ViewBindings.findChildViewById(rootView, R.id.cc_flash_big)),
                MusicBigBinding.bind(ViewBindings.findChildViewById(rootView, R.id.cc_music_big)),
                VolumeBigBinding.bind(ViewBindings.findChildViewById(rootView, R.id.cc_volume_big)),
                ViewBindings.findChildViewById(rootView, R.id.cc_pager));
        // Assigned after construction because the constructor has no parameter for it. No check
        // follows, so a layout without cc_edit_layout leaves this field null instead of failing
        // the bind.
        binding.editLayout = ViewBindings.findChildViewById(rootView, R.id.cc_edit_layout);
        return binding;
    }
}
