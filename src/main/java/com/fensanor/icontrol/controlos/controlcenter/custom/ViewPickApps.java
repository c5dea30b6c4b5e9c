package com.fensanor.icontrol.controlos.controlcenter.custom;

import action.AppClickCallback;

import app.controlcenter.pages.ChoiceAdapter;

import picker.ItemView;
import app.controlcenter.AppPickRunnable;

import android.content.Context;
import android.util.AttributeSet;

import callback.ItemModeCallback;

import com.fensanor.icontrol.controlos.controlcenter.R;
import com.fensanor.icontrol.controlos.controlcenter.item.ItemMode;

import ui.binding.PickAppsBinding;

import java.util.ArrayList;

import app.control.ControlHelper;

/**
 * App picker panel that slides its layout between 0 and offscreenY.
 */
public final class ViewPickApps extends ItemView {
	public final float offscreenY;
	public ItemMode itemMode;
	public ItemModeCallback itemPickerResult;
	public final ArrayList items;
	public final ChoiceAdapter adapter;

	public boolean dismissed;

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
		// Once dismissed, showing again does nothing; no animation or callback runs.
		if (this.dismissed) {
			return;
		}
		// The search field is deactivated before the panel slides to offscreenY. The end action
		// variant here (1) differs from the one used on hide (0).
		super.showContent();
		((PickAppsBinding) this.getBinding()).search.setActive(false);
		((PickAppsBinding) this.getBinding()).layout.animate().translationY(
				this.offscreenY).setDuration(300L).withEndAction(new AppPickRunnable(this, 1)).start();
	}

	@Override
	public final void hideContent() {
		// Slides back to translation 0 and runs the hide variant of the same end action.
		super.hideContent();
		((PickAppsBinding) this.getBinding()).layout.animate().translationY(0.0F).setDuration(300L).withEndAction(new AppPickRunnable(this, 0)).start();
	}

	public ViewPickApps(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		// Computed once at construction as screen height minus custom_height_460, so later screen
		// size changes are not followed.
		this.offscreenY = ControlHelper.getScreenHeight(context) - context.getResources().getDimension(R.dimen.custom_height_460);
		this.items = new ArrayList();
		this.adapter = new ChoiceAdapter(this.items, 0, new AppClickCallback(this, 27));
	}
}
