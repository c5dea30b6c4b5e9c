package com.fensanor.icontrol.controlos.controlcenter.custom;

import app.controlcenter.ViewToggleLayout;

import android.content.Context;
import android.util.AttributeSet;

import page.PageResult;

import ui.binding.MusicBigBinding;

/**
 * Expanded music panel. The music view fades to 0 over 300 ms on show and back to 1 on hide.
 */
public final class LayoutMusicBig extends ViewToggleLayout {

  public static final int NONE = 0;

  public LayoutMusicBig(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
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
