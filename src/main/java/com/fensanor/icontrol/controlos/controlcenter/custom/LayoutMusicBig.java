package com.fensanor.icontrol.controlos.controlcenter.custom;

import app.controlcenter.ViewToggleLayout;

import android.content.Context;
import android.util.AttributeSet;

import callback.PageResult;

import ui.binding.MusicBigBinding;

import android.view.ViewGroup;

import app.control.ControlHelper;
import app.controlcenter.pages.PageClickListener;

/**
 * Expanded music panel. The music view fades to 0 over 300 ms on show and back to 1 on hide.
 */
public final class LayoutMusicBig extends ViewToggleLayout {

  public static final int NONE = 0;

  public LayoutMusicBig(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  /**
   * The panel binds its own children once they are inflated, so it is ready before anyone opens it.
   */
  @Override
  protected final void onFinishInflate() {
    super.onFinishInflate();
    bindView();
  }

  /**
   * The player gets the size of a full page (4 x 8 cells); a tap on the background closes the
   * panel.
   */
  public final void bindView() {
    setBinding(MusicBigBinding.bind(this));
    ((MusicBigBinding) getBinding()).rootView.setOnClickListener(new PageClickListener(this, 2));
    int cell = ControlHelper.getPanelHeight(getContext());
    ViewGroup.LayoutParams layoutParams = ((MusicBigBinding) getBinding()).musicView.getLayoutParams();
    layoutParams.width = cell * 4;
    layoutParams.height = cell * 8;
  }

  @Override
  public final void showContent() {
    super.showContent();
    ((MusicBigBinding) getBinding()).musicView.animate().setDuration(300L).alpha(0).start();
  }

  @Override
  public final void hideContent() {
    super.hideContent();
    ((MusicBigBinding) getBinding()).musicView.animate().setDuration(300L).alpha(1).start();
  }

  /**
   * Passes the result straight to the music view.
   */
  public final void setResult(PageResult pageResult) {
    ((MusicBigBinding) getBinding()).musicView.setPageResult(pageResult);
  }
}
