/*
 * Offers a searchable list of system settings screens in a bottom sheet, one ItemSearchSetting for
 * each of the 24 Settings actions. The list is built once in bindView and reports picks through a
 * SettingResult. open calls hideContent, which clears expanded and slides the sheet up to 0. close
 * calls showContent, which deactivates search, slides the sheet back to offscreenY and then runs a
 * SwitchTask.
 */
package com.fensanor.icontrol.controlos.controlcenter.custom;

import app.util.SwitchTask;

import app.controlcenter.pages.SearchSettingAdapter;

import app.controlcenter.ViewToggleLayout;

import android.content.Context;
import android.util.AttributeSet;

import callback.ItemModeCallback;

import com.fensanor.icontrol.controlos.controlcenter.R;
import com.fensanor.icontrol.controlos.controlcenter.item.ItemMode;

import ui.binding.PickSettingBinding;

import app.control.ControlHelper;
import app.controlcenter.pages.PageClickListener;
import app.support.MultiTypeHolder;

import android.provider.Settings;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fensanor.icontrol.controlos.item.ItemSearchSetting;

import settingpick.SettingResult;

public final class ViewPickSetting extends ViewToggleLayout {
	/**
	 * Screen height minus custom_height_460; the sheet is parked at this position and slides back
	 * to it when closed.
	 */
	public final float offscreenY;
	public ItemMode itemMode;
	public ItemModeCallback itemPickerResult;
	/**
	 * Cleared every time the sheet opens.
	 */
	public boolean expanded;
	public SearchSettingAdapter adapter;
	public static final int DEFAULT_STATE = 0;

	// Binds itself once inflated into the control-centre window.
	@Override
	protected final void onFinishInflate() {
		super.onFinishInflate();
		bindView();
	}

	/**
	 * Binds the picker's views, parks the sheet below the screen and fills the list with the
	 * system settings screens, sorted by name.
	 */
	public final void bindView() {
		// Must come first: every method below and in the show and hide paths casts getBinding to
		// PickSettingBinding.
		setBinding(PickSettingBinding.bind(this));
		PickSettingBinding binding = (PickSettingBinding) getBinding();
		binding.layout.setTranslationY(this.offscreenY);
		binding.rootView.setOnClickListener(new PageClickListener(this, 9));
		// The adapter sends taps to a SettingResult tied to this view.
		this.adapter = new SearchSettingAdapter(new SettingResult(this));
		for (String action : SETTINGS_ACTIONS) {
			this.adapter.items.add(new ItemSearchSetting(action));
		}
		// The source list must be filled before this copy, or the shown list starts empty; the
		// copy holds all 24 entries in array order.
		this.adapter.sortedItems.addAll(this.adapter.items);
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		binding.recyclerView.setAdapter(this.adapter);
		// Search typing reaches this view through a MultiTypeHolder.
		binding.search.setSearchResult(new MultiTypeHolder(this, 12));
	}

	/**
	 * Opens the picker.
	 */
	public final void open() {
		hideContent();
	}

	/**
	 * Closes the picker; once the slide ends, an expanded pick is handed on.
	 */
	public final void close() {
		showContent();
	}

	// The settings screens offered, as android.provider.Settings actions.
	public static final String[] SETTINGS_ACTIONS = {
			Settings.ACTION_WIFI_SETTINGS, Settings.ACTION_BLUETOOTH_SETTINGS, Settings.ACTION_DISPLAY_SETTINGS,
			Settings.ACTION_SOUND_SETTINGS, Settings.ACTION_LOCATION_SOURCE_SETTINGS, Settings.ACTION_SECURITY_SETTINGS,
			Settings.ACTION_APPLICATION_SETTINGS, Settings.ACTION_INTERNAL_STORAGE_SETTINGS, Settings.ACTION_DATE_SETTINGS,
			Settings.ACTION_LOCALE_SETTINGS, Settings.ACTION_ACCESSIBILITY_SETTINGS, Settings.ACTION_AIRPLANE_MODE_SETTINGS,
			Settings.ACTION_DATA_ROAMING_SETTINGS, Settings.ACTION_NFC_SETTINGS, Settings.ACTION_BATTERY_SAVER_SETTINGS,
			Settings.ACTION_WIRELESS_SETTINGS, Settings.ACTION_DEVICE_INFO_SETTINGS, Settings.ACTION_INPUT_METHOD_SETTINGS,
			Settings.ACTION_PRIVACY_SETTINGS, Settings.ACTION_SYNC_SETTINGS, Settings.ACTION_USER_DICTIONARY_SETTINGS,
			Settings.ACTION_CAST_SETTINGS, Settings.ACTION_NETWORK_OPERATOR_SETTINGS, Settings.ACTION_DREAM_SETTINGS};

	public final ItemMode getItemMode() {
		return this.itemMode;
	}

	public final void setItemMode(ItemMode itemMode) {
		this.itemMode = itemMode;
	}

	public final void setItemPickerResult(ItemModeCallback callback) {
		this.itemPickerResult = callback;
	}

	@Override
	public final void showContent() {
		// Search is turned off before the sheet slides away.
		super.showContent();
		((PickSettingBinding) this.getBinding()).search.setActive(false);
		((PickSettingBinding) this.getBinding()).layout.animate().translationY(this.offscreenY).setDuration(300L).withEndAction(new SwitchTask(this, 9)).start();
	}

	@Override
	public final void hideContent() {
		super.hideContent();
		// The flag is reset before the slide-in starts, so a pick from an earlier opening does not
		// carry over.
		this.expanded = false;
		((PickSettingBinding) this.getBinding()).layout.animate().translationY(0.0F).setDuration(300L).start();
	}

	public ViewPickSetting(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		// Worked through with a 2000 px screen and 460 px for the dimension, the parked sheet sits
		// at y = 1540.
		this.offscreenY = ControlHelper.getScreenHeight(context) - context.getResources().getDimension(R.dimen.custom_height_460);
	}
}
