/*
 * Builds the catalogue of control-centre tiles as a bottom sheet with thirteen ItemPage groups of
 * ItemMode entries. Each entry's title comes from a string resource. The sheet starts parked at
 * offscreenY; hideContent slides it up to 0 and clears itemMode, while showContent slides it back.
 * The list is filled once, from onFinishInflate, after the constructor has created it; the end
 * actions of both slides run an ItemPickRunnable.
 */
package com.fensanor.icontrol.controlos.controlcenter.custom;

import app.controlcenter.pages.PageClickListener;

import app.controlcenter.ViewToggleLayout;
import app.controlcenter.ItemPickRunnable;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import callback.ItemModeCallback;

import com.fensanor.icontrol.controlos.controlcenter.R;
import com.fensanor.icontrol.controlos.controlcenter.item.ItemMode;
import com.fensanor.icontrol.controlos.controlcenter.item.ItemPage;

import java.util.ArrayList;

import app.control.ControlHelper;

import ui.binding.PickItemBinding;

public final class ViewPickItem extends ViewToggleLayout {
	public static final int DEFAULT_STATE = 0;
	/**
	 * Screen height minus custom_height_460: with a 2000 px screen and 460 px for that dimension,
	 * the parked sheet sits at y = 1540.
	 */
	public final float offscreenY;
	public ItemMode itemMode;
	/**
	 * Holds the thirteen groups in the fixed order filled by populatePages; the code reads them by
	 * index 0 to 12.
	 */
	public final ArrayList pages;
	public ItemModeCallback itemPickerResult;

	public final void setItemPickerResult(ItemModeCallback callback) {
		this.itemPickerResult = callback;
	}

	@Override
	public final void showContent() {
		super.showContent();
		((PickItemBinding) this.getBinding()).layout.animate().translationY(this.offscreenY).setDuration(300L).withEndAction(new ItemPickRunnable(this, 1)).start();
	}

	@Override
	public final void hideContent() {
		super.hideContent();
		// The selection is cleared before the sheet slides in, so the catalogue never opens with
		// an earlier pick still set.
		this.itemMode = null;
		((PickItemBinding) this.getBinding()).layout.animate().translationY(0.0F).setDuration(300L).withEndAction(new ItemPickRunnable(this, 0)).start();
	}

	/**
	 * Opens the catalogue.
	 */
	public final void open() {
		hideContent();
	}

	// Binds itself once inflated into the control-centre window.
	@Override
	protected final void onFinishInflate() {
		super.onFinishInflate();
		// The binding must be set here before the show and hide methods cast getBinding.
		populatePages();
	}

	/**
	 * Binds the sheet and fills the groups. Each call adds 13 more pages and appends every entry
	 * again to the first 13, so it must run only once.
	 */
	public final void populatePages() {
		this.setBinding(PickItemBinding.bind(this));
		((PickItemBinding) this.getBinding()).layout.setTranslationY(this.offscreenY);
		((PickItemBinding) this.getBinding()).rootView.setOnClickListener(new PageClickListener(this, 8));

		// All thirteen pages are created first, because each block below fetches its page by
		// index.
		for (int i = 0; i < 13; i++) {
			this.pages.add(new ItemPage(null, null, 3, null));
		}

		ItemPage page0 = (ItemPage) this.pages.get(0);
		Context context = this.getContext();
		ArrayList items = new ArrayList();
		String title = context.getString(R.string.item_page);
		// Every entry on a page shares the page's first ItemMode argument: 13 here, then 3, 9, 12,
		// 7, 1, 2, 4, 5, 6, 10, 11 and 8 for pages 1 to 12.
		items.add(new ItemMode(13, 2, 2, 0, 0, 0, null, null, title, 0L, 760, null));
		page0.appendItems(items);
		ItemPage page1 = (ItemPage) this.pages.get(1);
		context = this.getContext();
		items = new ArrayList();
		title = context.getString(R.string.item_battery);
		// Within a page, the sixth argument differs from entry to entry: 0 to 3 on this page.
		items.add(new ItemMode(3, 0, 0, 0, 0, 0, null, null, title, 0L, 734, null));
		title = context.getString(R.string.item_temperature);
		items.add(new ItemMode(3, 0, 0, 0, 0, 1, null, null, title, 0L, 734, null));
		title = context.getString(R.string.item_os_version);
		items.add(new ItemMode(3, 0, 0, 0, 0, 2, null, null, title, 0L, 734, null));
		// This raw resource id is used again on page 7, with the same sixth argument 3.
		title = context.getString(2131886471);
		items.add(new ItemMode(3, 0, 0, 0, 0, 3, null, null, title, 0L, 734, null));
		page1.appendItems(items);
		ItemPage page2 = (ItemPage) this.pages.get(2);
		context = this.getContext();
		items = new ArrayList();
		title = context.getString(R.string.item_launcher);
		// On this page the sixth arguments are 50, 4, 2, 0, 1, 3, 5 and 6, in listing order, not
		// sorted.
		items.add(new ItemMode(9, 2, 2, 0, 0, 50, null, null, title, 0L, 728, null));
		title = context.getString(R.string.item_accessibility);
		items.add(new ItemMode(9, 0, 0, 0, 0, 4, null, null, title, 0L, 734, null));
		title = context.getString(R.string.item_close_app);
		items.add(new ItemMode(9, 0, 0, 0, 0, 2, null, null, title, 0L, 734, null));
		title = context.getString(R.string.item_quick_menu);
		items.add(new ItemMode(9, 0, 0, 0, 0, 0, null, null, title, 0L, 734, null));
		title = context.getString(R.string.item_back);
		items.add(new ItemMode(9, 0, 0, 0, 0, 1, null, null, title, 0L, 734, null));
		title = context.getString(R.string.item_menu);
		items.add(new ItemMode(9, 0, 0, 0, 0, 3, null, null, title, 0L, 734, null));
		title = context.getString(R.string.item_power_menu);
		items.add(new ItemMode(9, 0, 0, 0, 0, 5, null, null, title, 0L, 734, null));
		title = context.getString(R.string.item_home);
		items.add(new ItemMode(9, 0, 0, 0, 0, 6, null, null, title, 0L, 734, null));
		page2.appendItems(items);
		ItemPage page3 = (ItemPage) this.pages.get(3);
		context = this.getContext();
		items = new ArrayList();
		title = context.getString(R.string.item_icon_pack);
		items.add(new ItemMode(12, 2, 2, 0, 0, 1, null, null, title, 0L, 728, null));
		page3.appendItems(items);
		ItemPage page4 = (ItemPage) this.pages.get(4);
		context = this.getContext();
		items = new ArrayList();
		title = context.getString(R.string.item_setting);
		items.add(new ItemMode(7, 0, 0, 0, 0, 0, null, null, title, 0L, 766, null));
		page4.appendItems(items);
		ItemPage page5 = (ItemPage) this.pages.get(5);
		context = this.getContext();
		items = new ArrayList();
		title = context.getString(R.string.item_brightness);
		items.add(new ItemMode(1, 0, 2, 0, 0, 0, null, null, title, 0L, 730, null));
		title = context.getString(R.string.item_volume);
		items.add(new ItemMode(1, 0, 2, 0, 0, 1, null, null, title, 0L, 730, null));
		title = context.getString(R.string.item_media_volume);
		items.add(new ItemMode(1, 0, 2, 0, 0, 2, null, null, title, 0L, 730, null));
		title = context.getString(R.string.item_system_volume);
		items.add(new ItemMode(1, 0, 2, 0, 0, 3, null, null, title, 0L, 730, null));
		// This raw resource id also titles the first entry of page 9.
		title = context.getString(2131886123);
		items.add(new ItemMode(1, 0, 2, 0, 0, 4, null, null, title, 0L, 730, null));
		title = context.getString(R.string.item_notification_volume);
		items.add(new ItemMode(1, 0, 2, 0, 0, 5, null, null, title, 0L, 730, null));
		title = context.getString(R.string.item_ring_volume);
		items.add(new ItemMode(1, 0, 2, 0, 0, 6, null, null, title, 0L, 730, null));
		// The eighth volume entry, with sixth argument 7, is listed only on API level 26 or
		// higher; older devices see seven entries.
		if (Build.VERSION.SDK_INT >= 26) {
			title = context.getString(R.string.item_balance_volume);
			items.add(new ItemMode(1, 0, 2, 0, 0, 7, null, null, title, 0L, 730, null));
		}

		page5.appendItems(items);
		ItemPage page6 = (ItemPage) this.pages.get(6);
		context = this.getContext();
		items = new ArrayList();
		title = context.getString(R.string.item_power);
		// Unlike the other entries on this page, this first one uses third argument 2, as all
		// volume entries do.
		items.add(new ItemMode(2, 0, 2, 0, 0, 3, null, null, title, 0L, 730, null));
		title = context.getString(R.string.power_action_lock);
		items.add(new ItemMode(2, 0, 0, 0, 0, 0, null, null, title, 0L, 734, null));
		title = context.getString(R.string.power_action_power_dialog);
		items.add(new ItemMode(2, 0, 0, 0, 0, 1, null, null, title, 0L, 734, null));
		title = context.getString(R.string.power_action_restart);
		items.add(new ItemMode(2, 0, 0, 0, 0, 2, null, null, title, 0L, 734, null));
		title = context.getString(R.string.power_action_toggle);
		// Only this entry on the page has second argument 2 and last number 732.
		items.add(new ItemMode(2, 2, 0, 0, 0, 4, null, null, title, 0L, 732, null));
		page6.appendItems(items);
		ItemPage page7 = (ItemPage) this.pages.get(7);
		context = this.getContext();
		items = new ArrayList();
		title = context.getString(R.string.item_wifi);
		items.add(new ItemMode(4, 0, 0, 0, 0, 0, null, null, title, 0L, 734, null));
		title = context.getString(2131886471);
		items.add(new ItemMode(4, 0, 0, 0, 0, 3, null, null, title, 0L, 734, null));
		page7.appendItems(items);
		ItemPage page8 = (ItemPage) this.pages.get(8);
		context = this.getContext();
		items = new ArrayList();
		title = context.getString(R.string.item_mobile_data);
		items.add(new ItemMode(5, 0, 0, 0, 0, 0, null, null, title, 0L, 766, null));
		page8.appendItems(items);
		ItemPage page9 = (ItemPage) this.pages.get(9);
		context = this.getContext();
		items = new ArrayList();
		// This reuses the raw id from page 5, here with first argument 6 and sixth argument 0.
		title = context.getString(2131886123);
		items.add(new ItemMode(6, 0, 0, 0, 0, 0, null, null, title, 0L, 734, null));
		title = context.getString(R.string.item_skip);
		items.add(new ItemMode(6, 0, 0, 0, 0, 1, null, null, title, 0L, 734, null));
		title = context.getString(R.string.item_play);
		items.add(new ItemMode(6, 0, 0, 0, 0, 2, null, null, title, 0L, 734, null));
		page9.appendItems(items);
		ItemPage page10 = (ItemPage) this.pages.get(10);
		context = this.getContext();
		items = new ArrayList();
		title = context.getString(R.string.item_app_launch);
		items.add(new ItemMode(10, 2, 0, 0, 0, 0, null, null, title, 0L, 764, null));
		page10.appendItems(items);
		ItemPage page11 = (ItemPage) this.pages.get(11);
		context = this.getContext();
		items = new ArrayList();
		title = context.getString(R.string.item_shortcut);
		items.add(new ItemMode(11, 2, 0, 0, 0, 0, null, null, title, 0L, 732, null));
		title = context.getString(R.string.item_keyboard);
		items.add(new ItemMode(11, 0, 0, 0, 0, 1, null, null, title, 0L, 734, null));
		page11.appendItems(items);
		ItemPage page12 = (ItemPage) this.pages.get(12);
		context = this.getContext();
		items = new ArrayList();
		title = context.getString(R.string.item_diy_button_title);
		// The last group holds a single entry; after it, pages 0 to 12 are all filled.
		items.add(new ItemMode(8, 0, 0, 0, 0, 0, null, null, title, 0L, 766, null));
		page12.appendItems(items);
	}

	public ViewPickItem(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		// Computed before onFinishInflate runs, so populatePages can park the sheet at this
		// position.
		this.offscreenY = ControlHelper.getScreenHeight(context) - context.getResources().getDimension(R.dimen.custom_height_460);
		this.pages = new ArrayList();
	}
}
