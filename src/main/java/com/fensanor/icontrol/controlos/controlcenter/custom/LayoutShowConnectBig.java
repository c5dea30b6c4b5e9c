package com.fensanor.icontrol.controlos.controlcenter.custom;

import app.controlcenter.ViewToggleLayout;

import android.content.Context;
import android.util.AttributeSet;

import callback.PageResult;

import ui.binding.ShowConnectBigBinding;

import android.view.ViewGroup;

import app.control.ControlHelper;
import app.controlcenter.pages.PageClickListener;
import com.fensanor.icontrol.controlos.controlcenter.item.ItemMode;

/**
 * Expanded connectivity panel. The connect view fades to 0 over 300 ms on show and back to 1 on
 * hide.
 */
public final class LayoutShowConnectBig extends ViewToggleLayout {

  public static final int NONE = 0;

  public LayoutShowConnectBig(Context context, AttributeSet attributeSet) {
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
   * The rows get the mode and size of the full-page connectivity tile (type 9 style 60, 4 x 8
   * cells); a tap on the background closes the panel.
   */
  public final void bindView() {
    setBinding(ShowConnectBigBinding.bind(this));
    ((ShowConnectBigBinding) getBinding()).rootView.setOnClickListener(new PageClickListener(this, 3));
    int cell = ControlHelper.getPanelHeight(getContext());
    ViewGroup.LayoutParams layoutParams = ((ShowConnectBigBinding) getBinding()).connectView.getLayoutParams();
    layoutParams.width = cell * 4;
    layoutParams.height = cell * 8;
    ((ShowConnectBigBinding) getBinding()).connectView.setItemMode(
        new ItemMode(9, 4, 8, 0, 0, 60, null, null, "", 0L, 512, null));
  }

  @Override
  public final void showContent() {
    super.showContent();
    ((ShowConnectBigBinding) getBinding()).connectView.animate().setDuration(300L).alpha(0).start();
  }

  @Override
  public final void hideContent() {
    super.hideContent();
    ((ShowConnectBigBinding) getBinding()).connectView.animate().setDuration(300L).alpha(1).start();
  }

  /**
   * Passes the result straight to the connect view.
   */
  public final void setResult(PageResult pageResult) {
    ((ShowConnectBigBinding) getBinding()).connectView.setPageResult(pageResult);
  }
}
