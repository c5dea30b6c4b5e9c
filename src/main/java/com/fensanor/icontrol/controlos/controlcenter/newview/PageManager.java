/*
 * Hosts the control-centre pages: it loads the saved page list, hands it to a pager adapter and a
 * dot strip, and wires the pickers and detail panels to callbacks that add, move, remove and save
 * tiles. The one pages list is the model. Each edit first changes an ItemPage, then the on-screen
 * PageControl when that page is laid out, or otherwise asks the adapter to rebind it. setStatus
 * switches edit mode on and off. saveLayout writes the list as JSON under new_arr_control, which
 * setup reads back through ControlHelper. setup runs once, on the first attach, and needs binding
 * and the services set before then.
 */
package com.fensanor.icontrol.controlos.controlcenter.newview;

import gesture.SwipeHelper;


import app.controlcenter.pages.PageListAdapter;

import android.animation.ValueAnimator;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.net.wifi.WifiManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.control.ControlHelper;
import app.control.TorchController;
import app.control.action.ControlItemView;
import app.control.action.ItemActionHandler;
import app.control.action.ViewAnimationUpdater;
import app.animation.CountdownTile;
import app.controlcenter.ViewToggleLayout;
import app.util.SwitchTask;


import com.google.android.gms.internal.ads.vJ;
import com.google.gson.Gson;
import com.fensanor.icontrol.controlos.R;
import com.fensanor.icontrol.controlos.controlcenter.custom.LayoutBrightBig;
import com.fensanor.icontrol.controlos.controlcenter.custom.LayoutFlashBig;
import com.fensanor.icontrol.controlos.controlcenter.custom.LayoutMusicBig;
import com.fensanor.icontrol.controlos.controlcenter.custom.LayoutShowConnectBig;
import com.fensanor.icontrol.controlos.controlcenter.custom.LayoutVolumeBig;
import com.fensanor.icontrol.controlos.controlcenter.item.ItemMode;
import com.fensanor.icontrol.controlos.controlcenter.item.ItemPage;

import ui.binding.PagerBinding;

import java.util.ArrayList;
import java.util.Objects;
import tasks.DelayedRunnable;
import android.provider.Settings;
import androidx.viewpager2.widget.ViewPager2;
import app.control.action.PageButtonListener;
import app.control.action.PageDragController;
import app.control.action.PageModeListener;
import callback.ItemModeCallback;
import callbacks.ActionHandler;

public final class PageManager extends RelativeLayout {
    public static final int DEFAULT_INDEX = 0;
    public AudioManager audioManager;
    public BluetoothAdapter bluetoothAdapter;
    public PagerBinding binding;
    public final vJ touchHelper;
    public final SwipeHelper controlTracker;
    /**
     * The tile view being dragged; moveDragItemToPage swaps it for the copy it creates on the
     * target page, so later drag steps act on that copy.
     */
    public ControlItemView dragItem;
    public int dragStartX;
    public int dragStartY;
    public TorchController sourceProvider;
    public final ItemActionHandler itemActions;
    public final int maxBrightness;
    public PageListAdapter pageAdapter;
    /**
     * The same list object is handed to the dot strip by bindPages, so the strip's row count
     * always follows this list.
     */
    public final ArrayList<ItemPage> pages;
    /**
     * Set by a tap on the dot strip while in edit mode, to the tapped page's index.
     */
    public int pendingPage;
    public final ValueAnimator pulseAnimator;
    public MediaController mediaController;
    /**
     * True while edit mode is on; setStatus changes it and pushes it to the adapter and the bound
     * pages.
     */
    public boolean statusActive;
    public ActionHandler actionHandler;
    public WifiManager wifiManager;

    public PageManager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stays -1 when no max_brightness value has been stored.
        this.maxBrightness = ControlHelper.getPreferences(context).getInt("max_brightness", -1);
        this.pages = new ArrayList<>();
        this.itemActions = new ItemActionHandler(this);
        this.controlTracker = new SwipeHelper(this, context);
        // A one-value float animator repeated without end (repeat count -1) over 4.3 s with a
        // linear interpolator; hide() cancels it.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{1.0f});
        ofFloat.addUpdateListener(new ViewAnimationUpdater(this, 1));
        ofFloat.setDuration(4300L);
        ofFloat.setRepeatCount(-1);
        ofFloat.setInterpolator(new LinearInterpolator());
        this.pulseAnimator = ofFloat;
        this.touchHelper = new vJ(context, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The window's owner has bound the layout and handed on its services by the time the
        // window is first shown.
        if (this.pageAdapter == null) {
            setup();
        }
    }

    /**
     * Loads the pages (saved in new_arr_control, else the built-in layout), sets up their adapter,
     * the dot strip, the buttons, the pickers' and panels' results and the drag of tiles.
     */
    public final void setup() {
        Context context = getContext();
        // Saved pages are appended to the list, so the pageAdapter null check in
        // onAttachedToWindow is what keeps them from being loaded twice.
        ArrayList<ItemPage> saved = ControlHelper.loadDefaultLayout(context);
        if (saved != null) {
            this.pages.addAll(saved);
        }
        if (this.sourceProvider != null) {
            // The orientation tile shows torchLevel: 1 while the screen rotates with the device.
            this.sourceProvider.torchLevel = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        }
        PagerBinding pagerBinding = this.binding;
        // The adapter gets statusActive's value at construction; later changes are pushed through
        // its status field by addPage and setStatus.
        this.pageAdapter = new PageListAdapter(this.pages, this.statusActive, this.bluetoothAdapter, this.wifiManager, this.audioManager, this.sourceProvider, this.mediaController, this.itemActions);
        // The neighbouring pages stay bound, so a tile dragged past the grid's edge can move there.
        pagerBinding.pager.setOffscreenPageLimit(1);
        pagerBinding.pager.setAdapter(this.pageAdapter);
        pagerBinding.dotPager.bindPages(this.pages, pagerBinding.pager);
        // Keeps the dot strip's highlighted row in step with swipes; ViewDotPager's drag handling
        // compares against this currentPage too.
        pagerBinding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                pagerBinding.dotPager.currentPage = position;
                pagerBinding.dotPager.invalidate();
            }
        });
        PageModeListener modeListener = new PageModeListener(this);
        pagerBinding.dotPager.setOnClick(modeListener);
        new PageDragController(this, modeListener);
        pagerBinding.iconLeft.setOnClickListener(new PageButtonListener(this, 0));
        pagerBinding.addItem.setOnClickListener(new PageButtonListener(this, 1));
        pagerBinding.title.setOnClickListener(new PageButtonListener(this, 2));
        // The catalogue's pick is sorted by PageModeListener; a sub-picker's finished mode is placed.
        ItemModeCallback place = itemMode -> placeMode(this, itemMode);
        // Only the catalogue picker reports to modeListener; the four sub-pickers below share the
        // one placeMode callback.
        pagerBinding.pickItem.rootView.setItemPickerResult(modeListener);
        pagerBinding.pickApps.rootView.setItemPickerResult(place);
        pagerBinding.pickSetting.rootView.setItemPickerResult(place);
        pagerBinding.pickSize.rootView.setItemPickerResult(place);
        pagerBinding.pickWidget.rootView.setItemPickerResult(place);
        pagerBinding.pickIcon.rootView.setIconPickResult(this.itemActions);
        pagerBinding.pickTimeScreen.rootView.setTimeResult(this.itemActions);
        pagerBinding.brightBig.rootView.setResult(this.itemActions);
        pagerBinding.volumeBig.rootView.setResult(this.itemActions);
        pagerBinding.musicBig.rootView.setResult(this.itemActions);
        pagerBinding.showConnectBig.rootView.setResult(this.itemActions);
        pagerBinding.flashBig.rootView.setFlashlightProvider(this.sourceProvider);
    }

    public final void addPage(ItemMode mode) {
        ItemPage newPage = new ItemPage(null, null, 3, null);
        if (mode != null) {
            newPage.addItem(mode);
        }
        this.pages.add(newPage);
        PageListAdapter pageListAdapter = this.pageAdapter;
        if (pageListAdapter != null) {
            // The status is set before the insert is notified, so the new page binds in the
            // current mode.
            pageListAdapter.status = this.statusActive;
        }
        if (pageListAdapter != null) {
            // The new page is always last, so its index is size - 1: with 3 pages before the call
            // the insert is reported at index 3.
            pageListAdapter.notifyItemInserted(this.pages.size() - 1);
        }
        // The dot strip's height depends on the page count, so it is refitted after each added
        // page.
        this.binding.dotPager.updateHeight();
    }

    // Closes the first open detail layout and returns false; returns true when none is open.
    public final boolean isNoLayoutExpanded() {
        // The panels are checked in a fixed order, so when several are open the earlier one closes
        // first; one call closes at most one panel.
        PagerBinding pagerBinding = this.binding;
        LayoutBrightBig layoutBrightBig = pagerBinding.brightBig.rootView;
        if (layoutBrightBig.hidden) {
            layoutBrightBig.showContent();
            return false;
        }
        LayoutVolumeBig layoutVolumeBig = pagerBinding.volumeBig.rootView;
        if (layoutVolumeBig.hidden) {
            layoutVolumeBig.showContent();
            return false;
        }
        LayoutMusicBig layoutMusicBig = pagerBinding.musicBig.rootView;
        if (layoutMusicBig.hidden) {
            layoutMusicBig.showContent();
            return false;
        }
        LayoutShowConnectBig layoutShowConnectBig = pagerBinding.showConnectBig.rootView;
        if (layoutShowConnectBig.hidden) {
            layoutShowConnectBig.showContent();
            return false;
        }
        ViewToggleLayout viewToggleLayout = pagerBinding.pickTimeScreen.rootView;
        if (viewToggleLayout.hidden) {
            viewToggleLayout.showContent();
            return false;
        }
        LayoutFlashBig layoutFlashBig = pagerBinding.flashBig.rootView;
        if (layoutFlashBig.hidden) {
            layoutFlashBig.showContent();
            return false;
        }
        return true;
    }

    public final PageControl findPageControl(int index) {
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child; other child types
        // give null.
        View childAt = this.binding.pager.getChildAt(0);
        if (childAt instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) childAt;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // findViewByPosition returns null for a page that is not laid out at present, so
            // callers treat null as an unbound page and fall back to the model or to the adapter.
            View itemView = layoutManager != null ? layoutManager.findViewByPosition(index) : null;
            View viewFindViewById = itemView != null ? itemView.findViewById(R.id.page_control) : null;
            if (viewFindViewById instanceof PageControl) {
                return (PageControl) viewFindViewById;
            }
        }
        return null;
    }

    // Moves the dragged item from page i2 onto page i when that page can take it.
    public static final void moveDragItemToPage(PageManager pageManager, int i, int i2) {
        // i is the target page and i2 the source page: a drag from page 0 onto page 1 is
        // moveDragItemToPage(pm, 1, 0). Nothing changes while the target page is unbound or no
        // tile is being dragged.
        PageControl pageControlFindPageControl = pageManager.findPageControl(i);
        if (pageControlFindPageControl == null) {
            return;
        }
        ControlItemView controlItemView = pageManager.dragItem;
        if (controlItemView == null) {
            return;
        }
        // The move stops here when wouldOverflow returns true for the dragged mode.
        if (pageManager.pages.get(i).wouldOverflow(controlItemView != null ? controlItemView.getGetItemMode() : null)) {
            return;
        }
        ControlItemView controlItemView2 = pageManager.dragItem;
        Objects.requireNonNull(controlItemView2);
        // The tile is taken off the source page (model and animated view) before it is added to
        // the target page's model.
        pageManager.removeItemFromPage(controlItemView2, i2);
        ArrayList<ItemPage> arrayList = pageManager.pages;
        ItemPage itemPage = arrayList.get(i);
        ControlItemView controlItemView3 = pageManager.dragItem;
        ItemMode addedMode = controlItemView3 != null ? controlItemView3.getGetItemMode() : null;
        Objects.requireNonNull(addedMode);
        itemPage.addItem(addedMode);
        ControlItemView controlItemView4 = pageManager.dragItem;
        ItemMode viewMode = controlItemView4 != null ? controlItemView4.getGetItemMode() : null;
        Objects.requireNonNull(viewMode);
        // The target page gets a new view for the same mode; the source page's view is removed by
        // the animation started in removeItemFromPage.
        ControlItemView controlItemViewAddPageView = pageControlFindPageControl.addPageView(viewMode);
        controlItemViewAddPageView.updatePosition(false);
        pageManager.dragItem = controlItemViewAddPageView;
        controlItemViewAddPageView.refreshStatus(pageManager.wifiManager, pageManager.audioManager, pageManager.sourceProvider, pageManager.bluetoothAdapter, pageManager.mediaController);
        ControlItemView controlItemView5 = pageManager.dragItem;
        if (controlItemView5 != null) {
            // The new view takes over the drag state, so the drag goes on from the target page.
            controlItemView5.setDrag(true);
        }
        pageControlFindPageControl.refreshViews();
    }

    // Puts a copy of the mode on the first page from the current one that can take it, or on a new page.
    public static final void placeMode(PageManager pageManager, ItemMode itemMode) {
        pageManager.getClass();
        // A new ItemMode is built from the picked mode's fields, so the picker's object is never
        // added to a page itself.
        ItemMode itemMode2 = new ItemMode(itemMode.getType(), itemMode.getSpanX(), itemMode.getSpanY(), itemMode.getLocX(), itemMode.getLocY(), itemMode.getStyle(), itemMode.getPkg(), itemMode.getClassName(), itemMode.getName(), 0L, 512, null);
        PagerBinding pagerBinding = pageManager.binding;
        int currentItem = pagerBinding.pager.getCurrentItem();
        ArrayList<ItemPage> arrayList = pageManager.pages;
        int size = arrayList.size();
        // Example: with 3 pages and page 1 shown, page 1 is tried and then page 2; page 0 is not
        // tried even if it has room. When pages 1 and 2 both overflow, currentItem becomes -1.
        int i2 = currentItem;
        while (true) {
            // Only pages from the current one onward are searched, and a page is picked when
            // wouldOverflow returns false. A result of -1 means no page was picked.
            if (i2 < size) {
                if (!arrayList.get(i2).wouldOverflow(itemMode2)) {
                    currentItem = i2;
                    break;
                } else {
                    i2++;
                }
            } else {
                currentItem = -1;
                break;
            }
        }
        ControlItemView controlItemView = null;
        if (currentItem == -1) {
            // addPage puts the copy on a new last page; its view is looked up by mode equality
            // only when that page is already laid out.
            pageManager.addPage(itemMode2);
            currentItem = arrayList.size() - 1;
            PageControl pageControlFindPageControl = pageManager.findPageControl(currentItem);
            if (pageControlFindPageControl != null) {
                for (ControlItemView itemView : pageControlFindPageControl.views) {
                    if (Objects.equals(itemView.getGetItemMode(), itemMode2)) {
                        controlItemView = itemView;
                        break;
                    }
                }
            }
        } else {
            // Model first, then the view on the page when it is laid out; refreshViews re-lays out
            // that page.
            arrayList.get(currentItem).addItem(itemMode2);
            PageControl pageControlFindPageControl = pageManager.findPageControl(currentItem);
            if (pageControlFindPageControl != null) {
                controlItemView = pageControlFindPageControl.addPageView(itemMode2);
                controlItemView.updatePosition(false);
            }
            if (pageControlFindPageControl != null) {
                pageControlFindPageControl.refreshViews();
            }
        }
        PagerBinding pagerBinding2 = pageManager.binding;
        // The pager moves to the page that took the tile, whether it was found or new.
        pagerBinding2.pager.setCurrentItem(currentItem);
        if (controlItemView != null) {
            // The new tile starts invisible at zero scale and pops in over 500 ms with an
            // overshoot.
            controlItemView.setAlpha(0.0f);
            controlItemView.setScaleX(0.0f);
            controlItemView.setScaleY(0.0f);
            controlItemView.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(500L).setInterpolator(new OvershootInterpolator()).start();
        }
        if (controlItemView != null) {
            controlItemView.refreshStatus(pageManager.wifiManager, pageManager.audioManager, pageManager.sourceProvider, pageManager.bluetoothAdapter, pageManager.mediaController);
        }
        // Each placement is written to preferences at once, outside the save done when edit mode
        // is left.
        pageManager.saveLayout();
    }

    public final void hide() {
        ValueAnimator animator = this.pulseAnimator;
        // The pulse stops even when the fade-out below does not run.
        if (animator.isRunning()) {
            animator.cancel();
        }
        // When a detail panel is open, this call only closes it and the control centre stays
        // visible; a later call fades it out over 300 ms.
        if (isNoLayoutExpanded()) {
            animate().alpha(0.0f).setDuration(300L).withEndAction(new SwitchTask(this, 15)).start();
        }
    }

    public final void resetCountdownTiles() {
        int size = this.pages.size();
        for (int i = 0; i < size; i++) {
            // Only pages that are laid out are reset; unbound pages have no views to reset.
            PageControl pageControl = findPageControl(i);
            if (pageControl != null) {
                for (ControlItemView itemView : pageControl.views) {
                    if (itemView instanceof CountdownTile) {
                        CountdownTile tile = (CountdownTile) itemView;
                        // Each countdown tile goes back to its idle count, stops both animators,
                        // and returns to full fade alpha (255) and white text (-1 as an ARGB int).
                        tile.count = tile.idleStatus;
                        tile.fadeAnimator.cancel();
                        tile.repeatAnimator.cancel();
                        tile.setFadeAlpha(255);
                        tile.setColorBg(Color.parseColor("#30000000"));
                        tile.textColor = -1;
                        tile.invalidate();
                    }
                }
            }
        }
    }

    public final void removeEmptyPages() {
        ArrayList<ItemPage> arrayList = this.pages;
        // Removing from an ArrayList inside its own for-each loop would throw
        // ConcurrentModificationException on the next step. So after one removal the method calls
        // itself to start a fresh scan, and returns. Example: [A, empty, empty, B] removes index
        // 1, then index 1 again, and the third scan finds none.
        for (ItemPage page : arrayList) {
            if (page.isEmpty()) {
                int indexOf = arrayList.indexOf(page);
                arrayList.remove(page);
                RecyclerView.Adapter<?> adapter = this.pageAdapter;
                if (adapter != null) {
                    adapter.notifyItemRemoved(indexOf);
                }
                this.binding.dotPager.updateHeight();
                removeEmptyPages();
                return;
            }
        }
    }

    public final void removeItemFromPage(ControlItemView itemView, int index) {
        // The model is changed in every case; only the view handling below depends on whether the
        // page is bound.
        this.pages.get(index).removeItem(itemView.getGetItemMode());
        ViewGroup group = findPageControl(index);
        if (group != null) {
            // The shrink-and-fade runs only when the view is still a child of that page;
            // DelayedRunnable runs when the 360 ms animation ends.
            if (group.indexOfChild(itemView) != -1) {
                DelayedRunnable endAction = new DelayedRunnable(group, 3, itemView);
                itemView.animate().alpha(0.0f).scaleX(0.3f).scaleY(0.3f).setDuration(360L).setInterpolator(null)
                        .withEndAction(endAction).start();
            }
        } else {
            // For an unbound page the adapter is told to rebind it from the changed model.
            RecyclerView.Adapter<?> adapter = this.pageAdapter;
            if (adapter != null) {
                adapter.notifyItemChanged(index);
            }
        }
    }

    public final void saveLayout() {
        Context context = getContext();
        // The whole page list is written as one JSON string; apply() updates preferences in memory
        // at once and writes to disk in the background.
        ControlHelper.getPreferences(context).edit().putString("new_arr_control", new Gson().toJson(this.pages)).apply();
    }

    public final void updateConnectionStatus() {
        // The large connection panel is refreshed first, then each bound tile whose mode type is
        // 9.
        this.binding.showConnectBig.connectView.updateStatusColor(this.wifiManager, this.audioManager, this.bluetoothAdapter);
        int size = this.pages.size();
        for (int i = 0; i < size; i++) {
            PageControl pageControl = findPageControl(i);
            if (pageControl != null) {
                WifiManager wifi = this.wifiManager;
                AudioManager audio = this.audioManager;
                BluetoothAdapter adapter = this.bluetoothAdapter;
                for (ControlItemView itemView : pageControl.views) {
                    ItemMode itemMode = itemView.getGetItemMode();
                    if (itemMode != null && itemMode.getType() == 9) {
                        itemView.updateStatusColor(wifi, audio, adapter);
                    }
                }
            }
        }
    }

    public final void setStatus(boolean status) {
        // Pages bound by later scrolling take this value from the adapter.
        this.statusActive = status;
        // Pages bound later (scrolled to after Done) take the new status from the adapter too.
        if (this.pageAdapter != null) {
            this.pageAdapter.status = status;
        }
        int size = this.pages.size();
        for (int i = 0; i < size; i++) {
            PageControl pageControl = findPageControl(i);
            if (pageControl != null) {
                pageControl.setStatus(status);
            }
        }
        // Entering edit mode adds an empty last page for tiles to be dragged onto, moves the pager
        // up, and fades out the title and status bar.
        if (status) {
            float offset = -getResources().getDimension(2131165195);
            addPage(null);
            this.binding.pager.animate().setDuration(300L).translationY(-getResources().getDimension(2131166761)).start();
            this.binding.title.animate().setDuration(300L).alpha(0.0f).translationY(offset).start();
            this.binding.statusBar.animate().setDuration(300L).alpha(0.0f).translationY(offset).start();
            this.binding.editLayout.setVisibility(View.VISIBLE);
        } else {
            // Leaving edit mode drops every empty page, including the one added on entry, restores
            // the header and saves the layout.
            removeEmptyPages();
            this.binding.pager.animate().setDuration(300L).translationY(0.0f).start();
            this.binding.title.animate().setDuration(300L).alpha(1.0f).translationY(0.0f).start();
            this.binding.statusBar.animate().setDuration(300L).alpha(1.0f).translationY(0.0f).start();
            this.binding.editLayout.setVisibility(View.GONE);
            saveLayout();
        }
    }
}
