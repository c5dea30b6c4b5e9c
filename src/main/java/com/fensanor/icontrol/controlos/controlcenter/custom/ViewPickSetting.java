package com.fensanor.icontrol.controlos.controlcenter.custom;

import app.util.SwitchTask;

import app.controlcenter.pages.SearchSettingAdapter;

import picker.ItemView;

import android.content.Context;
import android.util.AttributeSet;

import callback.ItemModeCallback;

import com.fensanor.icontrol.controlos.controlcenter.R;
import com.fensanor.icontrol.controlos.controlcenter.item.ItemMode;

import ui.binding.PickSettingBinding;

import app.control.ControlHelper;

/**
 * Settings picker panel sliding between 0 and offscreenY, with an expanded state.
 */
public final class ViewPickSetting extends ItemView {
	public final float offscreenY;
	public ItemMode itemMode;
	public ItemModeCallback itemPickerResult;
	public boolean expanded;
	public SearchSettingAdapter settingsHolder;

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
		// The search field is deactivated before sliding in, matching the app picker.
		super.showContent();
		((PickSettingBinding) this.getBinding()).search.setActive(false);
		((PickSettingBinding) this.getBinding()).layout.animate().translationY(this.offscreenY).setDuration(300L).withEndAction(new SwitchTask(this, 9)).start();
	}

	@Override
	public final void hideContent() {
		super.hideContent();
		// Reset on hide so the next open starts collapsed.
		this.expanded = false;
		((PickSettingBinding) this.getBinding()).layout.animate().translationY(0.0F).setDuration(300L).start();
	}

	public ViewPickSetting(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		// Computed once as screen height minus custom_height_460, the same offset as the app and
		// item pickers.
		this.offscreenY = ControlHelper.getScreenHeight(context) - context.getResources().getDimension(R.dimen.custom_height_460);
	}
}
