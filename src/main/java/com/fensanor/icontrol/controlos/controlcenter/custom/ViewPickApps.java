package com.fensanor.icontrol.controlos.controlcenter.custom;

import action.AppClickCallback;

import app.controlcenter.pages.ChoiceAdapter;

import app.controlcenter.ViewToggleLayout;
import app.controlcenter.AppPickRunnable;

import android.content.Context;
import android.util.AttributeSet;

import callback.ItemModeCallback;

import com.fensanor.icontrol.controlos.controlcenter.R;
import com.fensanor.icontrol.controlos.controlcenter.item.ItemMode;

import ui.binding.PickAppsBinding;

import java.util.ArrayList;

import app.controlcenter.pages.PageClickListener;
import app.support.MultiTypeHolder;
import app.system.AppItem;

import app.control.ControlHelper;

/**
 * App picker panel that slides its layout between 0 and offscreenY.
 */
public final class ViewPickApps extends ViewToggleLayout {
	public final float offscreenY;
	public ItemMode itemMode;
	public ItemModeCallback itemPickerResult;
	public final ArrayList items;
	public final ChoiceAdapter adapter;

	public boolean loading;
	public static final int DEFAULT_STATE = 0;
	// Every app loaded, in label order; items holds those the search leaves shown.
	public final ArrayList<AppItem> allApps = new ArrayList<>();

	// Binds itself once inflated into the control-centre window.
	@Override
	protected final void onFinishInflate() {
		super.onFinishInflate();
		bindView();
	}

	/**
	 * Binds the picker's views, parks the sheet below the screen and lets a tap beside it or the
	 * search bar act on it.
	 */
	public final void bindView() {
		setBinding(PickAppsBinding.bind(this));
		((PickAppsBinding) getBinding()).layout.setTranslationY(this.offscreenY);
		((PickAppsBinding) getBinding()).rootView.setOnClickListener(new PageClickListener(this, 6));
		((PickAppsBinding) getBinding()).search.setSearchResult(new MultiTypeHolder(this, 11));
	}

	/**
	 * Opens the picker; the app list loads at the end of the slide.
	 */
	public final void open() {
		hideContent();
	}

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
		// While the apps load, closing does nothing; no animation or callback runs.
		if (this.loading) {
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
