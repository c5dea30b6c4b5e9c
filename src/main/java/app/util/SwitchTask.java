/*
 * Packs many small deferred actions into one Runnable. The constructor stores a kind code and a
 * target object. run() switches on that code, casts the target to the type that branch expects and
 * acts on it. A target of the wrong type for its kind fails with a ClassCastException when run,
 * and any kind without a branch does nothing. The branches cover screen capture, control-center
 * panels and pickers, overlay teardown, a splash ad, file deletion and a location timeout.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Typeface;
import android.hardware.display.VirtualDisplay;
import android.media.AudioManager;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.session.MediaController;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.Lo;
import capture.ScreenshotCapture;
import com.fensanor.icontrol.controlos.service.SettingsObserver;
import com.fensanor.icontrol.controlos.ActivityScreenshot;
import com.fensanor.icontrol.controlos.R;
import com.fensanor.icontrol.controlos.controlcenter.custom.ViewPickIcon;
import com.fensanor.icontrol.controlos.controlcenter.custom.ViewPickSetting;
import com.fensanor.icontrol.controlos.controlcenter.item.ItemMode;
import com.fensanor.icontrol.controlos.controlcenter.newview.PageControl;
import com.fensanor.icontrol.controlos.controlcenter.newview.PageManager;
import com.fensanor.icontrol.controlos.controlcenter.newview.progressbar.ViewVolume;
import com.fensanor.icontrol.controlos.service.ServiceScreen;

import app.connectivity.NotificationPanel;
import app.connectivity.ConnectivityToggle;
import app.connectivity.ControlCenterManager;
import app.connectivity.SwipeController;
import app.controlcenter.MultiCallbacks;
import app.controlcenter.NightShiftView;
import app.controlcenter.ViewToggleLayout;
import app.controlcenter.pages.ChoiceAdapter;
import app.controlcenter.pages.FooterViewHolder;
import app.control.action.ControlItemView;
import app.invalidation.DispatchRunnable;
import app.support.MultiTypeHolder;
import ads.SplashAd;
import callbacks.ActionHandler;
import capture.ProjectionCallback;
import capture.ThumbnailView;
import controlcenter.music.view.NowPlayingView;
import ui.binding.MusicBigBinding;
import ui.binding.PagerBinding;
import ui.binding.PickIconBinding;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.Iterator;
import callback.ItemModeCallback;
import kotlin.jvm.internal.Intrinsics;
import permission.LocationSession;
import listener.SwitchListener;

public final class SwitchTask implements Runnable {
	/**
	 * Selects the branch in run(); only 5 to 9, 15, 20 and 22 to 29 have one.
	 */
	public final int kind;
	/**
	 * Object the branch acts on; its required type depends on kind, for example a file path String
	 * for kind 28.
	 */
	public final Object target;

	public SwitchTask(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 5:
				ActivityScreenshot activityScreenshot = (ActivityScreenshot) this.target;
				// Asks the user to allow screen capture; the answer comes back to the activity's
				// onActivityResult with request code 100.
				activityScreenshot.startActivityForResult(activityScreenshot.projectionManager.createScreenCaptureIntent(), 100);
				return;
			case 6:
				FooterViewHolder footerViewHolder = (FooterViewHolder) this.target;
				TextView textView = footerViewHolder.clearText;
				textView.requestFocus();
				textView.requestLayout();
				textView.setGravity(17);
				textView.setText(R.string.app_11);
				return;
			case 7:
				NightShiftView nightShiftView = (NightShiftView) this.target;
				nightShiftView.setVisibility(8);
				// The night-shift view's result listener wraps the control-center manager as its
				// target; the cast fails if it wraps anything else.
				ControlCenterManager controlCenterManager = (ControlCenterManager) ((SwitchListener) nightShiftView.nightShiftResult).target;
				// The shown flag makes removal happen once: a second run finds it false and skips
				// removeView, and a removal that throws still leaves the flag cleared.
				if (controlCenterManager.nightShiftShown) {
					controlCenterManager.nightShiftShown = false;
					try {
						controlCenterManager.windowManager.removeView(controlCenterManager.nightShiftView);
						return;
					} catch (Exception ignored) {
						return;
					}
				} else {
					return;
				}
			case 8:
				ViewPickIcon viewPickIcon = (ViewPickIcon) this.target;
				int iconState = ViewPickIcon.DEFAULT_STATE;
				Intrinsics.checkNotNullParameter(viewPickIcon, "this$0");
				// Attaches the adapter and grid layout only on the first run; later runs see an
				// adapter already set and return.
				if (((PickIconBinding) viewPickIcon.getBinding()).recyclerView.getAdapter() == null) {
					RecyclerView recyclerView = ((PickIconBinding) viewPickIcon.getBinding()).recyclerView;
					ChoiceAdapter choiceAdapter = viewPickIcon.adapter;
					if (choiceAdapter == null) {
						// An unset adapter always ends in a throw.
						Intrinsics.throwUninitializedPropertyAccessException("adapter");
						throw null;
					} else {
						recyclerView.setAdapter(choiceAdapter);
						RecyclerView layoutTarget = ((PickIconBinding) viewPickIcon.getBinding()).recyclerView;
						viewPickIcon.getContext();
						// Lays the icons out in a grid of three spans.
						layoutTarget.setLayoutManager(new GridLayoutManager(viewPickIcon.getContext(), 3, 0, false));
						return;
					}
				} else {
					return;
				}
			case 9:
				ViewPickSetting viewPickSetting = (ViewPickSetting) this.target;
				int settingState = ViewPickSetting.DEFAULT_STATE;
				Intrinsics.checkNotNullParameter(viewPickSetting, "this$0");
				ItemMode itemMode = viewPickSetting.itemMode;
				// The pick is reported only when an item is chosen and the view is expanded; with
				// no callback set it is dropped.
				if (itemMode == null || !viewPickSetting.expanded) {
					return;
				}
				ItemModeCallback itemModeCallback = viewPickSetting.itemPickerResult;
				if (itemModeCallback != null) {
					itemModeCallback.onItemPicked(itemMode);
					return;
				}
				return;
			case 15:
				PageManager pageManager = (PageManager) this.target;
				int indexState = PageManager.DEFAULT_INDEX;
				Intrinsics.checkNotNullParameter(pageManager, "this$0");
				ActionHandler actionHandler = pageManager.actionHandler;
				// With no handler set the refresh is skipped; a handler that is not a
				// ConnectivityToggle fails the cast.
				if (actionHandler != null) {
					((ConnectivityToggle) actionHandler).screen.update();
					return;
				}
				return;
			case 20:
				SplashAd splashAd = (SplashAd) this.target;
				Intrinsics.checkNotNullParameter(splashAd, "this$0");
				// Acts only while the ad is still loading: it marks the load cancelled, then
				// forces the listener's ad ready and tries to show it.
				if (splashAd.loading) {
					splashAd.loadCancelled = true;
					MultiTypeHolder multiTypeHolder = splashAd.loadListener;
					if (multiTypeHolder != null) {
						SplashAd readyAd = (SplashAd) multiTypeHolder.target;
						readyAd.readyToShow = true;
						SplashAd.tryShow(readyAd);
						return;
					}
					return;
				}
				return;
			case 22:
				MediaProjection mediaProjection = ((ScreenshotCapture) this.target).d;
				if (mediaProjection != null) {
					mediaProjection.stop();
					return;
				}
				return;
			case 23:
				ProjectionCallback projectionCallback = (ProjectionCallback) this.target;
				ScreenshotCapture captureState = projectionCallback.captureState;
				// The display and reader are each skipped when null, but the projection is used
				// without a check and must be set here.
				VirtualDisplay virtualDisplay = (VirtualDisplay) captureState.h;
				if (virtualDisplay != null) {
					virtualDisplay.release();
				}
				ImageReader imageReader = (ImageReader) captureState.f;
				if (imageReader != null) {
					imageReader.setOnImageAvailableListener(null, null);
				}
				((MediaProjection) captureState.d).unregisterCallback(projectionCallback);
				return;
			case 24:
				// The target is a dispatch runnable whose thumbnail view holds a swipe controller,
				// and that controller's target is the screen service.
				ServiceScreen serviceScreen = (ServiceScreen) ((SwipeController) ((ThumbnailView) ((DispatchRunnable) this.target).target).uriHandler).target;
				// The started flag keeps the overlay from being removed twice; the service stops
				// itself whether or not it was started.
				if (serviceScreen.started) {
					serviceScreen.started = false;
					serviceScreen.overlayController.setVisibility(8);
					try {
						// An IllegalStateException from removal is ignored so that stopSelf still
						// runs.
						serviceScreen.windowManager.removeView(serviceScreen.overlayController);
					} catch (IllegalStateException ignoredState) {
					}
				}
				serviceScreen.stopSelf();
				return;
			case 25:
				ControlCenterManager.startScreenService(((ConnectivityToggle) this.target).screen, 1);
				return;
			case 26:
				((NotificationPanel) ((SwipeController) this.target).target).update();
				return;
			case 27:
				// Nothing is refreshed while the service has no control-center view.
				ControlCenterManager activeManager = ((SettingsObserver) this.target).service.controlCenterView;
				if (activeManager != null) {
					PageManager centerPageManager = activeManager.pageManager;
					PagerBinding pagerBinding = centerPageManager.binding;
					// An unset pager binding always throws here, before any view is refreshed.
					if (pagerBinding == null) {
						Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					}
					ViewToggleLayout viewToggleLayout = pagerBinding.musicBig.rootView;
					AudioManager audioManager = centerPageManager.audioManager;
					MediaController mediaController = centerPageManager.mediaController;
					((MusicBigBinding) viewToggleLayout.getBinding()).musicView.refreshStatus(null, audioManager, null, null,
							mediaController);
					PagerBinding volumeBinding = centerPageManager.binding;
					if (volumeBinding == null) {
						Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					}
					volumeBinding.volumeBig.rootView.setAudioManager(centerPageManager.audioManager);
					// Every page index is visited, and indexes whose page control is not found are
					// skipped; with three pages, indexes 0, 1 and 2 are looked up in turn.
					int size = centerPageManager.pages.size();
					for (int index = 0; index < size; index++) {
						PageControl pageControl = centerPageManager.findPageControl(index);
						if (pageControl != null) {
							AudioManager pageAudioManager = centerPageManager.audioManager;
							BluetoothAdapter bluetoothAdapter = centerPageManager.bluetoothAdapter;
							MediaController pageMediaController = centerPageManager.mediaController;
							Iterator iterator = pageControl.views.iterator();
							while (iterator.hasNext()) {
								ControlItemView controlItemView = (ControlItemView) iterator.next();
								// Volume views need only the audio manager, while now-playing
								// views also get the Bluetooth adapter and media controller; other
								// item views are left unchanged.
								if (controlItemView instanceof ViewVolume) {
									controlItemView.refreshStatusBasic(null, pageAudioManager, null, null);
								} else if (controlItemView instanceof NowPlayingView) {
									controlItemView.refreshStatus(null, pageAudioManager, null, bluetoothAdapter, pageMediaController);
								}
							}
						}
					}
					return;
				}
				return;
			case 28:
				// Deletes the file at the target path; a false result from delete, as for a
				// missing file, is ignored.
				new File((String) this.target).delete();
				return;
			case 29:
				// The weather screen's location request had no answer within its 20 s: it ends
				// without a fix.
				((LocationSession) this.target).finish(null, 3);
				return;
		}
	}
}
