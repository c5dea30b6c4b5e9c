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
import com.google.android.gms.internal.ads.h2;
import com.google.android.gms.internal.ads.od;
import com.google.android.gms.internal.measurement.C1_2;
import com.google.android.gms.internal.play_billing.s0_2;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.fensanor.icontrol.controlos.ActivityScreenshot;
import com.fensanor.icontrol.controlos.R;
import com.fensanor.icontrol.controlos.controlcenter.custom.ViewPickIcon;
import com.fensanor.icontrol.controlos.controlcenter.custom.ViewPickSetting;
import com.fensanor.icontrol.controlos.controlcenter.item.ItemMode;
import com.fensanor.icontrol.controlos.controlcenter.newview.PageControl;
import com.fensanor.icontrol.controlos.controlcenter.newview.PageManager;
import com.fensanor.icontrol.controlos.controlcenter.newview.progressbar.ViewVolume;
import com.fensanor.icontrol.controlos.service.ServiceNotification;
import com.fensanor.icontrol.controlos.service.ServiceScreen;

import app.connectivity.BrightnessController;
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
import app.tasks.TaskRunnable;
import app.widget2.StateListener;
import ads.SplashAd;
import buffers.ModeConverter;
import callbacks.ActionHandler;
import callbacks.ItemModeCallback;
import capture.ProjectionCallback;
import capture.SettingsView;
import clients.ServiceClient;
import controlcenter.music.view.NowPlayingView;
import dragging.DragHelper;
import emojimeta.MetadataList;
import fontloading.FontProviderHelper;
import fontrequest.FontInfo;
import graphics.TypefaceFactory;
import inputfield.ClearIconDelegate;
import inputfield.DropdownIconDelegate;
import intrinsics.NullChecks;
import layout.LayoutRunner;
import scheduling.LayoutScheduler;
import scheduling.SwitchListener;
import sheets.SettleTracker;
import timing.TimeoutWatcher;
import tracing.TraceUtil;
import ui.binding.MusicBigBinding;
import ui.binding.PagerBinding;
import ui.binding.PickIconBinding;
import widgets.StateToggle;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.Iterator;

/**
 * Runs one of many deferred actions, chosen by kind. target must have the type that kind's case
 * casts to, or run() throws ClassCastException.
 */
public final class SwitchTask implements Runnable {
	public final int kind;
	public final Object target;

	public SwitchTask(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 0:
				Activity activity = (Activity) this.target;
				// A finishing activity is never recreated.
				if (!activity.isFinishing()) {
					int sdkInt = Build.VERSION.SDK_INT;
					// From API 28 plain recreate() is used; older releases try the reflective
					// RecreateHelper path first.
					if (sdkInt >= 28) {
						Class activityThreadClass = RecreateHelper.activityThreadClass;
						activity.recreate();
					} else {
						Class activityThreadClass = RecreateHelper.activityThreadClass;
						boolean isApi26or27 = false;
						// On API 26 and 27 the relaunch goes through relaunchMethod, so that path
						// needs it to be non-null.
						if (sdkInt == 26 || sdkInt == 27) {
							isApi26or27 = true;
						}
						Method method = RecreateHelper.relaunchMethod;
						// Relaunch through the activity thread when the reflective hooks exist, else plain recreate()
						fallback:
						{
							// The path also needs at least one of the two stop methods; without
							// one, recreate() is used.
							if ((!isApi26or27 || method != null)
									&& (RecreateHelper.performStopLegacyMethod != null || RecreateHelper.performStopMethod != null)) {
								Object token;
								Object activityThread;
								Application application;
								RecreationCallbacks callbacks;
								try {
									// A null token or activity thread, or any reflection error,
									// falls back to plain recreate().
									token = RecreateHelper.tokenField.get(activity);
									if (token == null) {
										break fallback;
									}
									activityThread = RecreateHelper.mainThreadField.get(activity);
									if (activityThread == null) {
										break fallback;
									}
									application = activity.getApplication();
									callbacks = new RecreationCallbacks(activity);
									// The callbacks are registered before the relaunch, and the
									// same object goes to both posted tasks.
									application.registerActivityLifecycleCallbacks(callbacks);
								} catch (Throwable e) {
									break fallback;
								}
								Handler handler = RecreateHelper.mainHandler;
								try {
									handler.post(new s0_2(callbacks, 2, token));
									try {
										if (isApi26or27) {
											// Arguments are positional: the token first, then
											// fixed nulls, zero and false. They must match
											// relaunchMethod's parameter list.
											method.invoke(activityThread, new Object[]{
													token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE,
													Boolean.FALSE});
										} else {
											activity.recreate();
										}
									} finally {
										// This is posted in finally, so it is queued even when the
										// relaunch throws.
										handler.post(new TaskRunnable(application, 2, callbacks));
									}
									// Success skips the fallback. If posting or relaunching
									// throws, the error is swallowed and recreate() runs below.
									return;
								} catch (Throwable e) {
								}
							}
						}
						activity.recreate();
					}
				}
				return;
			case 1:
				((StateToggle) this.target).setState(false);
				return;
			case 2:
				LayoutScheduler scheduler = (LayoutScheduler) this.target;
				scheduler.getClass();
				((LayoutRunner) scheduler.runner).runAfterLayout(new SwitchListener(scheduler, 3));
				return;
			case 3:
				// "input_method" is Context.INPUT_METHOD_SERVICE.
				InputMethodManager inputMethodManager = (InputMethodManager) ((View) this.target).getContext()
						.getSystemService("input_method");
				inputMethodManager.showSoftInput((View) this.target, 0);
				return;
			case 4:
				((CarouselLayoutManager) this.target).i0();
				return;
			case 5:
				ActivityScreenshot activityScreenshot = (ActivityScreenshot) this.target;
				// The capture result comes back with request code 100.
				activityScreenshot.startActivityForResult(activityScreenshot.projectionManager.createScreenCaptureIntent(), 100);
				return;
			case 6:
				FooterViewHolder footerViewHolder = (FooterViewHolder) this.target;
				TextView textView = footerViewHolder.clearText;
				textView.requestFocus();
				textView.requestLayout();
				// 17 is Gravity.CENTER.
				textView.setGravity(17);
				textView.setText(R.string.app_11);
				return;
			case 7:
				NightShiftView nightShiftView = (NightShiftView) this.target;
				// 8 is View.GONE, applied whether or not the view is removed below.
				nightShiftView.setVisibility(8);
				ControlCenterManager controlCenterManager = (ControlCenterManager) ((SwitchListener) nightShiftView.nightShiftResult).target;
				if (controlCenterManager.nightShiftShown) {
					// The flag is cleared before removal, so a removal that throws still leaves it
					// false.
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
				NullChecks.checkNotNullParameter(viewPickIcon, "this$0");
				// The adapter and layout manager are set only once, while no adapter is attached;
				// later runs do nothing.
				if (((PickIconBinding) viewPickIcon.getBinding()).recyclerView.getAdapter() == null) {
					RecyclerView recyclerView = ((PickIconBinding) viewPickIcon.getBinding()).recyclerView;
					ChoiceAdapter choiceAdapter = viewPickIcon.pickerHelper;
					if (choiceAdapter == null) {
						// An unset pickerHelper always ends in a throw.
						NullChecks.throwUninitialized("adapter");
						throw null;
					} else {
						recyclerView.setAdapter(choiceAdapter);
						RecyclerView layoutTarget = ((PickIconBinding) viewPickIcon.getBinding()).recyclerView;
						viewPickIcon.getContext();
						layoutTarget.setLayoutManager(new GridLayoutManager(3, 0));
						return;
					}
				} else {
					return;
				}
			case 9:
				ViewPickSetting viewPickSetting = (ViewPickSetting) this.target;
				int settingState = ViewPickSetting.DEFAULT_STATE;
				NullChecks.checkNotNullParameter(viewPickSetting, "this$0");
				ItemMode itemMode = viewPickSetting.itemMode;
				// Nothing is reported unless a mode is chosen and the view is expanded.
				if (itemMode == null || !viewPickSetting.expanded) {
					return;
				}
				ItemModeCallback itemModeCallback = viewPickSetting.itemPickerResult;
				if (itemModeCallback != null) {
					itemModeCallback.onModePicked(itemMode);
					return;
				}
				return;
			case 10:
				androidx.activity.l_2 activityTask = (androidx.activity.l_2) this.target;
				NullChecks.checkNotNullParameter(activityTask, "this$0");
				Runnable runnable = activityTask.p;
				if (runnable != null) {
					// p is cleared only after run() returns; if it throws, p stays set.
					runnable.run();
					activityTask.p = null;
					return;
				}
				return;
			case 11:
				androidx.activity.q_2.a((androidx.activity.q_2) this.target);
				return;
			case 12:
				androidx.emoji2.text.o loader = (androidx.emoji2.text.o) this.target;
				Object lock = loader.r;
				// With loader.v null, the load is skipped entirely.
				synchronized (lock) {
					if (loader.v == null) {
						return;
					}
				}
				try {
					FontInfo fontInfo = loader.d();
					int resultCode = fontInfo.resultCode;
					if (resultCode == 2) {
						Object retryLock = loader.r;
						synchronized (retryLock) {
						}
					}
					// Any non-zero result aborts and is reported through the failure branch below.
					if (resultCode != 0) {
						throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
					}
					od metadataRepo;
					try {
						int traceLevel = TraceUtil.apiLevel;
						// Trace sections must stay balanced. On success, the inner and outer
						// sections end after their blocks. A creation error ends the inner one in
						// its catch and the outer one in the enclosing catch.
						Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
						FontProviderHelper fontProviderHelper = loader.q;
						Context context = loader.o;
						fontProviderHelper.getClass();
						Typeface typeface = TypefaceFactory.impl.createFromFontInfo(context, new FontInfo[]{fontInfo}, 0);
						MappedByteBuffer buffer = ModeConverter.mapFont(loader.o, fontInfo.uri);
						// A missing font file or typeface is treated as a load failure.
						if (buffer == null || typeface == null) {
							throw new RuntimeException("Unable to open file.");
						}
						try {
							Trace.beginSection("EmojiCompat.MetadataRepo.create");
							MetadataList metadata = ModeConverter.readMetadata(buffer);
							metadataRepo = new od(typeface, metadata);
						} catch (Throwable createError) {
							int createTraceLevel = TraceUtil.apiLevel;
							Trace.endSection();
							throw createError;
						}
						Trace.endSection();
					} catch (Throwable buildError) {
						int buildTraceLevel = TraceUtil.apiLevel;
						Trace.endSection();
						throw buildError;
					}
					Trace.endSection();
					// loader.v is read again under the lock because it may have changed since the
					// first check; null means no delivery.
					synchronized (loader.r) {
						com.bumptech.glide.c_2 loadCallback = loader.v;
						if (loadCallback != null) {
							loadCallback.q(metadataRepo);
						}
					}
					loader.a();
				} catch (Throwable loadError) {
					synchronized (loader.r) {
						com.bumptech.glide.c_2 failCallback = loader.v;
						if (failCallback != null) {
							failCallback.p(loadError);
						}
					}
					loader.a();
				}
				return;
			case 13:
				androidx.lifecycle.G_2 processOwner = (androidx.lifecycle.G_2) this.target;
				NullChecks.checkNotNullParameter(processOwner, "this$0");
				int resumedCount = processOwner.p;
				androidx.lifecycle.v_2 registry = processOwner.t;
				// ON_PAUSE is sent only when p is zero. That branch sets q, which ON_STOP also
				// requires along with o being zero.
				if (resumedCount == 0) {
					processOwner.q = true;
					registry.e(androidx.lifecycle.m_2.ON_PAUSE);
				}
				if (processOwner.o == 0 && processOwner.q) {
					registry.e(androidx.lifecycle.m_2.ON_STOP);
					processOwner.r = true;
					return;
				}
				return;
			case 14:
				((com.google.android.material.timepicker.e_2) this.target).m();
				return;
			case 15:
				PageManager pageManager = (PageManager) this.target;
				int indexState = PageManager.DEFAULT_INDEX;
				NullChecks.checkNotNullParameter(pageManager, "this$0");
				ActionHandler actionHandler = pageManager.pagerHost;
				if (actionHandler != null) {
					((ConnectivityToggle) actionHandler).screen.update();
					return;
				}
				return;
			case 16:
				SettleTracker settleTracker = (SettleTracker) this.target;
				settleTracker.posted = false;
				SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) settleTracker.behavior;
				DragHelper dragHelper = sideSheetBehavior.i;
				if (dragHelper != null && dragHelper.continueSettling()) {
					settleTracker.settleTo(settleTracker.targetState);
					return;
				} else if (sideSheetBehavior.h == 2) {
					sideSheetBehavior.r(settleTracker.targetState);
					return;
				} else {
					return;
				}
			case 17:
				((ClearIconDelegate) this.target).setIconVisible(true);
				return;
			case 18:
				DropdownIconDelegate dropdownDelegate = (DropdownIconDelegate) this.target;
				boolean isPopupShowing = dropdownDelegate.autoCompleteView.isPopupShowing();
				// updateChecked runs before popupShowing is stored, so during that call the field
				// still holds the previous state.
				dropdownDelegate.updateChecked(isPopupShowing);
				dropdownDelegate.popupShowing = isPopupShowing;
				return;
			case 19:
				((TextInputLayout) this.target).r.requestLayout();
				return;
			case 20:
				SplashAd splashAd = (SplashAd) this.target;
				NullChecks.checkNotNullParameter(splashAd, "this$0");
				// This acts only while still loading; loadCancelled is set even when no listener
				// exists.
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
			case 21:
				Lo lo = (Lo) this.target;
				NullChecks.checkNotNullParameter(lo, "this$0");
				ServiceClient serviceClient = (ServiceClient) lo.t;
				// A ready client is not reconnected.
				if (!serviceClient.isReady()) {
					serviceClient.startConnection((MultiCallbacks) lo.u);
					return;
				}
				return;
			case 22:
				MediaProjection mediaProjection = (MediaProjection) ((h2) this.target).d;
				if (mediaProjection != null) {
					mediaProjection.stop();
					return;
				}
				return;
			case 23:
				ProjectionCallback projectionCallback = (ProjectionCallback) this.target;
				// captureState.d must be non-null here; the display and the image reader may each
				// be null and are then skipped.
				h2 captureState = projectionCallback.captureState;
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
				ServiceScreen serviceScreen = (ServiceScreen) ((SwipeController) ((SettingsView) ((DispatchRunnable) this.target).target).callback).target;
				// started is cleared before removal. The overlay is hidden even if removal throws,
				// and the service stops in every case.
				if (serviceScreen.started) {
					serviceScreen.started = false;
					serviceScreen.overlayController.setVisibility(8);
					try {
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
				((BrightnessController) ((SwipeController) this.target).target).update();
				return;
			case 27:
				ControlCenterManager activeManager = ((ServiceNotification) ((C1_2) this.target).b).controlCenterView;
				if (activeManager != null) {
					PageManager centerPageManager = activeManager.pageManager;
					PagerBinding pagerBinding = centerPageManager.binding;
					// binding must be initialized; an unset binding throws.
					if (pagerBinding == null) {
						NullChecks.throwUninitialized("binding");
						throw null;
					}
					ViewToggleLayout viewToggleLayout = pagerBinding.musicBig.root;
					AudioManager audioManager = centerPageManager.audioManager;
					MediaController mediaController = centerPageManager.mediaController;
					((MusicBigBinding) viewToggleLayout.getBinding()).musicView.updateState(null, audioManager, null, null,
							mediaController);
					PagerBinding volumeBinding = centerPageManager.binding;
					if (volumeBinding == null) {
						NullChecks.throwUninitialized("binding");
						throw null;
					}
					volumeBinding.volumeBig.root.bindAudio(centerPageManager.audioManager);
					// Pages with no control are skipped. Within a page, only volume and
					// now-playing items are refreshed.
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
								if (controlItemView instanceof ViewVolume) {
									controlItemView.updateAudio(null, pageAudioManager, null, null);
								} else if (controlItemView instanceof NowPlayingView) {
									controlItemView.updateState(null, pageAudioManager, null, bluetoothAdapter, pageMediaController);
								}
							}
						}
					}
					return;
				}
				return;
			case 28:
				// delete() reports failure by returning false, which is ignored; a missing file
				// throws nothing.
				new File((String) this.target).delete();
				return;
			default:
				// Every kind outside 0 to 28 lands here and needs a TimeoutWatcher target.
				TimeoutWatcher timeoutWatcher = (TimeoutWatcher) this.target;
				NullChecks.checkNotNullParameter(timeoutWatcher, "this$0");
				// timedOut is set before notifying and stays set even with no listener.
				timeoutWatcher.timedOut = true;
				StateListener stateListener = timeoutWatcher.listener;
				if (stateListener != null) {
					stateListener.onState(2);
					return;
				}
				return;
		}
	}
}
