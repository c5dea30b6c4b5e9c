/*
 * Implements the large flashlight panel. It binds a background tap to PageClickListener index 1
 * after inflation, and it passes a TorchController to its slider. showContent and hideContent fade
 * the container to transparent and to opaque in 300 ms. On hide, the panel also redraws the
 * slider.
 */
package com.fensanor.icontrol.controlos.controlcenter.custom;

import app.controlcenter.ViewToggleLayout;

import android.content.Context;
import android.util.AttributeSet;

import ui.binding.FlashBigBinding;

import app.control.TorchController;
import app.controlcenter.pages.PageClickListener;

public final class LayoutFlashBig extends ViewToggleLayout {

  public static final int NONE = 0;

  public LayoutFlashBig(Context context, AttributeSet attributeSet) {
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
   * A tap on the background closes the panel.
   */
  public final void bindView() {
    setBinding(FlashBigBinding.bind(this));
    ((FlashBigBinding) getBinding()).rootView.setOnClickListener(new PageClickListener(this, 1));
  }

  /**
   * The torch the strength slider drives.
   */
  public final void setFlashlightProvider(TorchController torchController) {
    ((FlashBigBinding) getBinding()).flashView.setFlashlightProvider(torchController);
  }

  @Override
  public final void showContent() {
    super.showContent();
    ((FlashBigBinding) getBinding()).container.animate().setDuration(300L).alpha(0).start();
  }

  @Override
  public final void hideContent() {
    super.hideContent();
    // Passing null only redraws the slider and leaves the icon as it is.
    setFlashState(null);
    ((FlashBigBinding) getBinding()).container.animate().setDuration(300L).alpha(1).start();
  }

  /**
   * Null means the state is unknown. The view is redrawn each time, but the icon changes only for
   * a non-null value.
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
