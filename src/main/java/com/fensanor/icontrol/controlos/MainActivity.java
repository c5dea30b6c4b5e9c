/*
 * Builds the home screen that switches the control center on and off and opens its settings pages.
 * onCreate sets up an AdManager by hand, may preload an interstitial, reads three feature flags
 * from the "sharedpreferences" file, and wires every button to a MainClickListener index or a
 * SwitchListener. The flags live both in fields and in preferences. toggleNotification and
 * toggleControl flip a field, save it, repaint the toggles and notify ServiceNotification.
 * openFragment can place an interstitial before a page, while showFragment swaps a fragment into
 * the content container. Both settings methods and both toggles do nothing useful while
 * controlCenterEnabled is false.
 */
package com.fensanor.icontrol.controlos;

import app.ui.BaseActivity;
import app.ui.FragmentLoader;
import app.ui.MainClickListener;
import app.settings.BaseSettingsFragment;

import request.AdRequestConfig;

import admanager.AdManager;

import interstitial.InterstitialAdLoader;

import callback.AdRequestCallback;

import listener.SwitchListener;

import tasks.DelayedRunnable;

import ads.DialogLoadCallback;
import ads.LoadCallback;

import app.dialog.LoadingDialog;

import controlcenter.AppInstance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.d_2;
import com.fensanor.icontrol.controlos.custom.ViewSwitch;
import com.fensanor.icontrol.controlos.service.ServiceNotification;

public class MainActivity extends BaseActivity {

  public static final int DEFAULT_VALUE = 0;

  /**
   * Mirrors "ena_control_center". When false, the settings buttons are disabled, the toggles
   * ignore taps, and the page-opening methods only point the user back to the switch.
   */
  public boolean controlCenterEnabled;

  /**
   * Mirrors "ena_notification". It is kept in step with preferences by toggleNotification.
   */
  public boolean notificationEnabled;

  /**
   * Mirrors "ena_control". It is kept in step with preferences by toggleControl.
   */
  public boolean controlEnabled;

  public AdManager adManager;

  public NestedScrollView scrollView;

  public ViewSwitch controlSwitch;

  /**
   * Found in onCreate and read later by the toggles and updateToggleBackgrounds, so none of them
   * may run before onCreate.
   */
  public View
      volumeButton,
      notificationToggle,
      musicButton,
      controlToggle,
      flashButton,
      showConnectButton,
      adBanner;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(2131492892);
    setupStatusBarInsets();

    // The ad manager is filled in by hand. onDestroy and openFragment read its loading dialog and
    // handler, so both must be set here. The dialog cannot be cancelled by the user.
    AdManager manager = new AdManager();
    manager.activity = this;
    // The AppInstance singleton is created only on the first call and reused after that.
    if (AppInstance.instance == null) {
      AppInstance.instance = new AppInstance(this, 27);
    }
    manager.appInstance = AppInstance.instance;
    Dialog dialog = new LoadingDialog(this);
    dialog.setCancelable(false);
    manager.loadingDialog = dialog;
    Looper mainLooper = getMainLooper();
    manager.handler = new Handler(mainLooper);
    adManager = manager;
    // Counts the request and preloads an interstitial ad.
    if (!manager.isLoading() && !d_2.s(this).getAdConfig().isLoadShow()) {
      SharedPreferences preferences = (SharedPreferences) d_2.s(this).p;
      // Read, add one and write back, so a stored 3 becomes 4. A missing key counts as 0 and
      // becomes 1.
      int requestCount = preferences.getInt("count_request_ads", 0) + 1;
      preferences.edit().putInt("count_request_ads", requestCount).apply();
      // Setting loading before the request starts makes later isLoading checks skip a second
      // request while this one is in flight.
      manager.loading = true;
      AdRequestConfig config = new AdRequestConfig(15);
      InterstitialAdLoader.load(
          this,
          "ca-app-pub-0000000000000000/0000000000",
          new AdRequestCallback(config),
          new LoadCallback(manager));
    }

    // Each flag defaults to true when its key has never been written.
    controlCenterEnabled =
        getSharedPreferences("sharedpreferences", DEFAULT_VALUE).getBoolean("ena_control_center", true);
    notificationEnabled =
        getSharedPreferences("sharedpreferences", DEFAULT_VALUE).getBoolean("ena_notification", true);
    controlEnabled =
        getSharedPreferences("sharedpreferences", DEFAULT_VALUE).getBoolean("ena_control", true);

    adBanner = findViewById(R.id.adBanner);
    findViewById(R.id.ivBrightness).setOnClickListener(new MainClickListener(this, 0));
    findViewById(R.id.ivWifi).setOnClickListener(new MainClickListener(this, 1));
    findViewById(R.id.ivHotspot).setOnClickListener(new MainClickListener(this, 2));
    findViewById(R.id.ivBluetooth).setOnClickListener(new MainClickListener(this, 3));
    findViewById(R.id.ivData).setOnClickListener(new MainClickListener(this, 4));
    adBanner.setOnClickListener(new MainClickListener(this, 5));

    scrollView = (NestedScrollView) findViewById(R.id.scrollview);
    controlSwitch = (ViewSwitch) findViewById(R.id.viewSwitch);
    // The switch starts in the saved state, and SwitchListener index 6 handles later flips.
    controlSwitch.setEnable(controlCenterEnabled);
    notificationToggle = findViewById(R.id.btn_toggle_notification);
    volumeButton = findViewById(R.id.btnSound);
    musicButton = findViewById(R.id.btn_music);
    controlToggle = findViewById(R.id.btn_toggle_control);
    flashButton = findViewById(R.id.btn_flash);
    showConnectButton = findViewById(R.id.btn_connecting);

    controlSwitch.setOnSwitchListener(
        new SwitchListener(this, 6));

    volumeButton.setOnClickListener(new MainClickListener(this, 6));
    notificationToggle.setOnClickListener(new MainClickListener(this, 7));
    musicButton.setOnClickListener(new MainClickListener(this, 8));
    flashButton.setOnClickListener(new MainClickListener(this, 9));
    controlToggle.setOnClickListener(new MainClickListener(this, 10));
    showConnectButton.setOnClickListener(new MainClickListener(this, 11));

    findViewById(R.id.tvDecorateInter)
        .setOnClickListener(new MainClickListener(this, 12));
    findViewById(R.id.tvDecorateControl)
        .setOnClickListener(new MainClickListener(this, 13));
    findViewById(R.id.tvPermission)
        .setOnClickListener(new MainClickListener(this, 14));
    findViewById(R.id.tvAbout)
        .setOnClickListener(new MainClickListener(this, 15));
    findViewById(R.id.tvPrivacy)
        .setOnClickListener(new MainClickListener(this, 16));
    findViewById(R.id.tvSetting)
        .setOnClickListener(new MainClickListener(this, 17));

    // The toggles must be painted after the fields above are loaded and the views found, since
    // updateToggleBackgrounds uses both.
    updateToggleBackgrounds();
    // The six feature buttons become enabled or disabled according to controlCenterEnabled.
    setViewsEnabled(controlCenterEnabled, true,
                    notificationToggle,
                    volumeButton,
                    musicButton,
                    controlToggle,
                    flashButton,
                    showConnectButton);
  }

  @Override
  public final void onResume() {
    super.onResume();
    // When this check holds, the banner is hidden but keeps its layout space.
    if (d_2.s(this).s()) {
      adBanner.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public final void onDestroy() {
    // Dismissing the loading dialog before the window goes away keeps it from leaking when the
    // activity is destroyed while it is showing.
    Dialog loadingDialog = (LoadingDialog) adManager.loadingDialog;
    if (loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
    super.onDestroy();
  }

  /**
   * Does nothing while the control center is off. Otherwise it flips the flag, saves it with
   * apply, repaints, and sends ServiceNotification the id 21.
   */
  public final void toggleNotification() {
    if (!controlCenterEnabled) {
      return;
    }
    notificationEnabled = !notificationEnabled;
    getSharedPreferences("sharedpreferences", DEFAULT_VALUE)
        .edit()
        .putBoolean("ena_notification", notificationEnabled)
        .apply();
    updateToggleBackgrounds();
    Intent intent = new Intent(this, ServiceNotification.class);
    intent.putExtra("data_id_notification", 21);
    startService(intent);
  }

  /**
   * Works like toggleNotification for the "ena_control" flag, but sends ServiceNotification the id
   * 20.
   */
  public final void toggleControl() {
    if (!controlCenterEnabled) {
      return;
    }
    controlEnabled = !controlEnabled;
    getSharedPreferences("sharedpreferences", DEFAULT_VALUE)
        .edit()
        .putBoolean("ena_control", controlEnabled)
        .apply();
    updateToggleBackgrounds();
    Intent intent = new Intent(this, ServiceNotification.class);
    intent.putExtra("data_id_notification", 20);
    startService(intent);
  }

  /**
   * Opens a settings page through FragmentLoader, possibly after an interstitial. It does nothing
   * of the sort while the control center is off.
   */
  public final void openFragment(BaseSettingsFragment fragment) {
    if (!controlCenterEnabled) {
      // Scrolling by the negative of the current offsets returns to the top-left corner. For
      // example, a scrollY of 420 scrolls by -420. The blink then draws attention to the switch.
      scrollView.smoothScrollBy(0 - scrollView.getScrollX(),
                                    0 - scrollView.getScrollY());
      controlSwitch.blink();
      return;
    }
    AdManager manager = adManager;
    FragmentLoader loader = new FragmentLoader(this, fragment);
    Activity activity = (Activity) manager.activity;
    // Opens the fragment directly or after an interstitial ad, depending on the ad state.
    if (d_2.s(activity).s()) {
      loader.run();
    } else {
      InterstitialAdLoader interstitial = manager.interstitialLoader;
      Dialog loadingDialog = (LoadingDialog) manager.loadingDialog;
      // With an interstitial already loaded, the page opens through the ad. When getWithDialog()
      // holds, the loading dialog is shown first and the ad step runs after 600 ms.
      if (interstitial != null) {
        if (d_2.s(activity).getAdConfig().getWithDialog()) {
          loadingDialog.show();
          ((Handler) manager.handler).postDelayed(new DelayedRunnable(manager, 5, loader), 600L);
        } else {
          manager.show(loader);
        }
      } else if (d_2.s(activity).getAdConfig().isLoadShow()) {
        // If an ad request is already in flight, the page opens at once instead of waiting for it.
        if (manager.isLoading()) {
          loader.run();
        } else {
          if (!loadingDialog.isShowing()) {
            loadingDialog.show();
          }
          // When the load finishes, DialogLoadCallback receives the loader so the page can open
          // afterward.
          manager.loading = true;
          AdRequestConfig config = new AdRequestConfig(15);
          InterstitialAdLoader.load(
              activity,
              "ca-app-pub-0000000000000000/0000000000",
              new AdRequestCallback(config),
              new DialogLoadCallback(manager, loader));
        }
      } else {
        // When neither a loaded ad nor the load-on-open option applies, the page opens with no ad.
        loader.run();
      }
    }
  }

  /**
   * Pushes the fragment into layContent on the back stack with slide animations. It is guarded
   * like openFragment.
   */
  public final void showFragment(Fragment fragment) {
    if (!controlCenterEnabled) {
      scrollView.smoothScrollBy(0 - scrollView.getScrollX(),
                                    0 - scrollView.getScrollY());
      controlSwitch.blink();
      return;
    }
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.setReorderingAllowed(true);

    // The four animations are enter, exit, pop-enter and pop-exit, so going back slides in the
    // reverse direction.
    transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                                    R.anim.slide_in_left, R.anim.slide_out_right);

    String tag = fragment.getTag();
    // The back-stack entry is named after the fragment's tag, which may be null.
    transaction.addToBackStack(tag);
    // Replace the content container with the fragment.
    transaction.replace(R.id.layContent, fragment);
    try {
      // commit throws IllegalStateException after the activity has saved its state. Here that
      // shows a toast, and the page does not open.
      transaction.commit();
    } catch (IllegalStateException e) {
      Toast.makeText(this, 2131886223, Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Each toggle gets one of two backgrounds from its flag. Both toggles use the same resource
   * pair.
   */
  public final void updateToggleBackgrounds() {

    if (notificationEnabled) {
      notificationToggle.setBackgroundResource(2131230982);
    } else {
      notificationToggle.setBackgroundResource(2131231024);
    }

    if (controlEnabled) {
      controlToggle.setBackgroundResource(2131230982);
    } else {
      controlToggle.setBackgroundResource(2131231024);
    }
  }
}
