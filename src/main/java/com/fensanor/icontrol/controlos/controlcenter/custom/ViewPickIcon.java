package com.fensanor.icontrol.controlos.controlcenter.custom;

import app.util.SwitchTask;

import app.controlcenter.pages.ChoiceAdapter;

import app.controlcenter.ViewToggleLayout;

import app.controlcenter.pages.PageClickListener;
import app.support.MultiTypeHolder;

import android.content.Context;
import android.util.AttributeSet;

import com.fensanor.icontrol.controlos.controlcenter.R;

import ui.binding.PickIconBinding;

import callback.IconPickCallback;

/**
 * Icon picker panel sliding between 0 and a fixed offset.
 */
public final class ViewPickIcon extends ViewToggleLayout {
	public final float offscreenY;
	public IconPickCallback iconPickResult;
	public ChoiceAdapter adapter;
	public static final int DEFAULT_STATE = 0;
	// The glyphs a page can take, drawn with the tiles' font; from the fourth on they need premium.
	public static final String[] ICONS = {"\u2605", "\u2665", "\u266B", "\u2600", "\u2601", "\u2602", "\u260E", "\u2615", "\u2618", "\u263A", "\u2691", "\u2699",
			"\u26A1", "\u2708", "\u2709", "\u270E", "\u2714", "\u271A", "\u2726", "\u273F", "\u2744", "\u266A", "\u2693", "\u2764"};

	// Binds itself once inflated into the control-centre window.
	@Override
	protected final void onFinishInflate() {
		super.onFinishInflate();
		bindView();
	}

	/**
	 * Binds the picker's views and parks the sheet below; a picked glyph goes through the picker,
	 * which closes once the glyph is taken.
	 */
	public final void bindView() {
		setBinding(PickIconBinding.bind(this));
		((PickIconBinding) getBinding()).layout.setTranslationY(this.offscreenY);
		((PickIconBinding) getBinding()).rootView.setOnClickListener(new PageClickListener(this, 7));
		this.adapter = new ChoiceAdapter(ICONS, 1, new MultiTypeHolder(this, 5));
	}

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
