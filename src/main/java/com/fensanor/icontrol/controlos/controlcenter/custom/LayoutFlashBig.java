package com.fensanor.icontrol.controlos.controlcenter.custom;

import app.controlcenter.ViewToggleLayout;

import android.content.Context;
import android.util.AttributeSet;

import ui.binding.FlashBigBinding;

/**
 * Expanded flashlight panel. Its container fades out on show and back in on hide.
 */
public final class LayoutFlashBig extends ViewToggleLayout {

  public static final int NONE = 0;

  public LayoutFlashBig(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  @Override
  public final void showContent() {
    super.showContent();
    ((FlashBigBinding) getBinding()).container.animate().setDuration(300L).alpha(0).start();
  }

  @Override
  public final void hideContent() {
    super.hideContent();
    // Null only redraws the flash view and keeps the current icon.
    setFlashState(null);
    ((FlashBigBinding) getBinding()).container.animate().setDuration(300L).alpha(1).start();
  }

  /**
   * True and false pick between two icons. The flash view is redrawn in every case.
   */
  public final void setFlashState(Boolean isFlashOn) {
    ((FlashBigBinding) getBinding()).flashView.invalidate();
    if (isFlashOn != null) {
      if (isFlashOn) {
        ((FlashBigBinding) getBinding()).icon.setImageResource(2131230993);
      } else {
        ((FlashBigBinding) getBinding()).icon.setImageResource(2131230992);
      }
    }
  }
}
