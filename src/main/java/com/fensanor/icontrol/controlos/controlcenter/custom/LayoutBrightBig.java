/*
 * Implements the large brightness panel of the control center. It binds its children after
 * inflation. showContent and hideContent fade the container to transparent and to opaque in 300
 * ms. On hide, the panel also reloads the slider from the system brightness and refreshes both
 * side labels. The left icon shows the automatic-brightness mode, and the right icon shows
 * night-shift state from ControlHelper preferences. setResult forwards a PageResult to the slider.
 */
package com.fensanor.icontrol.controlos.controlcenter.custom;

import app.controlcenter.BrightnessClickListener;
import app.controlcenter.ViewToggleLayout;

import android.content.Context;
import android.graphics.Color;
import android.provider.Settings;
import android.util.AttributeSet;

import callback.PageResult;

import java.util.Calendar;

import app.control.ControlHelper;
import ui.binding.BrightBigBinding;

public final class LayoutBrightBig extends ViewToggleLayout {

  public static final int NONE = 0;
  public static final int DEFAULT_VALUE = 0;

  /**
   * Holds the last PageResult given to setResult, which is also passed to the slider.
   */
  public PageResult pageResult;

  public LayoutBrightBig(Context context, AttributeSet attributeSet) {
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
    ((BrightBigBinding) getBinding()).container.animate().setDuration(300L).alpha(0).start();
  }

  @Override
  public final void hideContent() {
    // After the base class hides the panel, the slider and both labels are re-read, so changes
    // made elsewhere are shown.
    super.hideContent();
    ((BrightBigBinding) getBinding()).container.animate().setDuration(300L).alpha(1).start();
    float brightness;
    // The system value is divided by its maximum 255. 255 gives 1, and 51 gives 0.2. A missing
    // setting gives 0.
    try {
      brightness =
              (Settings.System.getInt(
                      getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS)
                      / 255f);
    } catch (Settings.SettingNotFoundException e) {
      brightness = 0;
    }
    ((BrightBigBinding) getBinding()).brightView.setProgress(brightness);
    updateNightShiftLabel();
    updateModeLabel();
  }

  /**
   * Must run before any other method that reads getBinding. Listener index 0 goes on the
   * background, 1 on the right icon and 2 on the left icon.
   */
  public final void bindView() {
    setBinding(BrightBigBinding.bind(this));
    ((BrightBigBinding) getBinding()).rootView.setOnClickListener(new BrightnessClickListener(this, 0));
    ((BrightBigBinding) getBinding()).brightView.setViewIcon(((BrightBigBinding) getBinding()).iconBright);
    ((BrightBigBinding) getBinding()).iconRight.setOnClickListener(new BrightnessClickListener(this, 1));
    ((BrightBigBinding) getBinding()).iconLeft.setOnClickListener(new BrightnessClickListener(this, 2));
  }

  public final void updateModeLabel() {
    // Automatic brightness is assumed when the mode cannot be read.
    boolean automatic = true;
    try {
      automatic =
          Settings.System.getInt(getContext().getContentResolver(), "screen_brightness_mode") == 1;
    } catch (Exception e) {
    }
    // The two states use different colors and text resources for the left icon and the first
    // label.
    if (automatic) {
      ((BrightBigBinding) getBinding()).iconLeft.setBackground(ControlHelper.createOvalDrawable(Color.parseColor("#3b82f6")));
      ((BrightBigBinding) getBinding()).textFirst.setText(2131886448);
      return;
    }
    ((BrightBigBinding) getBinding()).iconLeft.setBackground(ControlHelper.createOvalDrawable(Color.parseColor("#70000000")));
    ((BrightBigBinding) getBinding()).textFirst.setText(2131886438);
  }

  /**
   * The icon turns amber when night shift is on or scheduled. Only a schedule shows its time
   * range; otherwise the label shows the fixed on or off text.
   */
  public final void updateNightShiftLabel() {
    final boolean scheduled =
        ControlHelper.getPreferences(getContext())
            .getBoolean("scheduled", false);
    if (ControlHelper.getPreferences(getContext()).getBoolean("night_shift", false)
        || scheduled) {
      ((BrightBigBinding) getBinding()).iconRight.setBackground(ControlHelper.createOvalDrawable(Color.parseColor("#dea645")));
      if (scheduled) {
        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(ControlHelper.getStartTime(getContext()));
        // Hours print as plain ints while minutes go through formatTwoDigits, giving text such as
        // "7:" followed by the formatted minute.
        int startHour = calendar.get(Calendar.HOUR_OF_DAY);
        String startMinute =
            ControlHelper.formatTwoDigits(calendar.get(Calendar.MINUTE));

        calendar.setTimeInMillis(ControlHelper.getEndTime(getContext()));
        int endHour = calendar.get(Calendar.HOUR_OF_DAY);
        String endMinute =
            ControlHelper.formatTwoDigits(calendar.get(Calendar.MINUTE));

        ((BrightBigBinding) getBinding())
                .textSecond.setText(
                startHour + ":" + startMinute + " - " + endHour + ":" + endMinute);
      } else {
        ((BrightBigBinding) getBinding()).textSecond.setText(2131886448);
      }
    } else {
      ((BrightBigBinding) getBinding()).textSecond.setText(2131886438);
      ((BrightBigBinding) getBinding()).iconRight.setBackground(ControlHelper.createOvalDrawable(Color.parseColor("#70000000")));
    }
  }

  /**
   * The value is stored and also forwarded to the slider, which reports its results through it.
   */
  public final void setResult(PageResult pageResult) {
    this.pageResult = pageResult;
    ((BrightBigBinding) getBinding()).brightView.setPageResult(pageResult);
  }
}
