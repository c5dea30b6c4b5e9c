package com.fensanor.icontrol.controlos.controlcenter.custom;

import app.util.SwitchTask;

import app.controlcenter.pages.ChoiceAdapter;

import picker.ItemView;

import android.content.Context;
import android.util.AttributeSet;

import com.fensanor.icontrol.controlos.controlcenter.R;

import ui.binding.PickIconBinding;

import callback.IconPickCallback;

/**
 * Icon picker panel sliding between 0 and a fixed offset.
 */
public final class ViewPickIcon extends ItemView {
	public final float offscreenY;
	public IconPickCallback iconPickResult;
	public ChoiceAdapter pickerHelper;

	public final void setIconPickResult(IconPickCallback iconPickCallback) {
		this.iconPickResult = iconPickCallback;
	}

	@Override
	public final void showContent() {
		// Only hiding runs an end action; showing just animates.
		super.showContent();
		((PickIconBinding) this.getBinding()).layout.animate().translationY(this.offscreenY).setDuration(300L).start();
	}

	@Override
	public final void hideContent() {
		super.hideContent();
		((PickIconBinding) this.getBinding()).layout.animate().translationY(0.0F).setDuration(300L).withEndAction(new SwitchTask(this, 8)).start();
	}

	public ViewPickIcon(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		// Unlike the other pickers, this offset is a plain dimension and does not depend on screen
		// height.
		this.offscreenY = context.getResources().getDimension(R.dimen.custom_height_720);
	}
}
