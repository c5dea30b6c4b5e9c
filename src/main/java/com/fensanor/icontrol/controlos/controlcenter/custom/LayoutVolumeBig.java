/*
 * Implements the large volume panel with five sliders. Each slider is one cell wide and two cells
 * tall, and each has an ItemMode that carries its stream type and label. bindView lays them out
 * after inflation, and a background tap goes to PageClickListener index 4. setAudioManager and
 * setResult pass the same object to all five sliders. showContent and hideContent fade the
 * container to transparent and to opaque in 300 ms.
 */
package com.fensanor.icontrol.controlos.controlcenter.custom;

import app.controlcenter.pages.PageClickListener;
import app.controlcenter.ViewToggleLayout;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.ViewGroup;

import callback.PageResult;

import com.fensanor.icontrol.controlos.controlcenter.item.ItemMode;
import com.fensanor.icontrol.controlos.controlcenter.newview.progressbar.ViewVolume;
import com.fensanor.icontrol.controlos.custom.MyText;

import ui.binding.VolumeBigBinding;

import app.control.ControlHelper;

public final class LayoutVolumeBig extends ViewToggleLayout {

  public static final int NONE = 0;

  public LayoutVolumeBig(Context context, AttributeSet attributeSet) {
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

  @Override
  public final void showContent() {
    super.showContent();
    ((VolumeBigBinding) getBinding()).container.animate().setDuration(300L).alpha(0).start();
  }

  @Override
  public final void hideContent() {
    super.hideContent();
    ((VolumeBigBinding) getBinding()).container.animate().setDuration(300L).alpha(1).start();
  }

  /**
   * Sizes one slider to width by twice the width and gives it a new ItemMode. For example, a width
   * of 120 gives a height of 240. The sixth ItemMode argument is streamType as given, and the
   * label text comes from labelResId. The slider is then refreshed, and the caption gets the same
   * resource.
   */
  public final void bindVolumeItem(
      ViewVolume volumeView,
      MyText labelView,
      int streamType,
      int labelResId,
      int width) {

    ViewGroup.LayoutParams layoutParams = volumeView.getLayoutParams();
    layoutParams.width = width;
    // The height must be set before refresh so the slider draws at its new size.
    layoutParams.height = width * 2;

    String label = getContext().getString(labelResId);

    ItemMode mode =
        new ItemMode(
            1,
            1,
            2,
            -1,
            -1,
            streamType,
            null,
            null,
            label,
            0L,
            512,
            null);

    volumeView.setItemMode(mode);
    volumeView.refresh();
    labelView.setText(labelResId);
  }

  public final void bindView() {
    setBinding(VolumeBigBinding.bind(this));
    ((VolumeBigBinding) getBinding()).rootView.setOnClickListener(new PageClickListener(this, 4));

    // The panel cell height serves as each slider's width.
    int height =
        ControlHelper.getPanelHeight(getContext());
    bindVolumeItem(
            ((VolumeBigBinding) getBinding()).vAlarm,
            ((VolumeBigBinding) getBinding()).tvAlarm,
            4,
            2131886563,
            height);
    bindVolumeItem(
            ((VolumeBigBinding) getBinding()).vMusic,
            ((VolumeBigBinding) getBinding()).tvMusic,
            0,
            2131886565,
            height);
    bindVolumeItem(
            ((VolumeBigBinding) getBinding()).vNotification,
            ((VolumeBigBinding) getBinding()).tvNotification,
            5,
            2131886566,
            height);
    bindVolumeItem(
            ((VolumeBigBinding) getBinding()).vRing,
            ((VolumeBigBinding) getBinding()).tvRing,
            3,
            2131886567,
            height);
    bindVolumeItem(
            ((VolumeBigBinding) getBinding()).vCall,
            ((VolumeBigBinding) getBinding()).tvCall,
            1,
            2131886564,
            height);
  }

  /**
   * Every slider gets the manager, with its other three arguments passed as null.
   */
  public final void setAudioManager(AudioManager audioManager) {
    ((VolumeBigBinding) getBinding())
        .vMusic
        .updateVolume(null, audioManager, null, null);
    ((VolumeBigBinding) getBinding())
        .vAlarm
        .updateVolume(null, audioManager, null, null);
    ((VolumeBigBinding) getBinding())
        .vCall
        .updateVolume(null, audioManager, null, null);
    ((VolumeBigBinding) getBinding())
        .vRing
        .updateVolume(null, audioManager, null, null);
    ((VolumeBigBinding) getBinding())
        .vNotification
        .updateVolume(null, audioManager, null, null);
  }

  /**
   * Every slider reports through the same PageResult.
   */
  public final void setResult(PageResult pageResult) {
    ((VolumeBigBinding) getBinding()).vAlarm.setPageResult(pageResult);
    ((VolumeBigBinding) getBinding()).vMusic.setPageResult(pageResult);
    ((VolumeBigBinding) getBinding()).vNotification.setPageResult(pageResult);
    ((VolumeBigBinding) getBinding()).vCall.setPageResult(pageResult);
    ((VolumeBigBinding) getBinding()).vRing.setPageResult(pageResult);
  }
}
