/*
 * Runs as a notification listener that hosts two overlay windows, a control center and a
 * notification panel, and keeps them fed with notifications, media sessions, wallpaper and torch
 * state. onCreate sets up the handler, torch controller, broadcast receivers and settings
 * observer. onListenerConnected then builds both overlay managers, hooks into active media
 * sessions and loads the current notifications. Posted and removed notifications are grouped by
 * package in the panel's adapter, and integer commands arriving through onStartCommand show, hide,
 * reload or restyle the overlays. controlCenterView and notificationView stay null until the
 * listener connects and are set back to null in onDestroy, so the null checks and canShow checks
 * make later calls do nothing.
 */
package com.fensanor.icontrol.controlos.service;

import receiver.StateReceiver;

import listener.SwitchListener;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlin.jvm.internal.Intrinsics;


import androidx.core.content.ContextCompat;

import app.controlcenter.pages.NotificationAdapter;
import app.controlcenter.pages.PageListAdapter;

import app.controlcenter.ViewToggleLayout;
import app.controlcenter.MultiCallbacks;

import app.connectivity.NotificationPanel;
import app.connectivity.ControlCenterManager;
import app.connectivity.FilterReceiver;
import overlay.RefreshTask;
import overlay.SessionCallback;
import overlay.SessionsChangedListener;

import app.control.BlurTransformation;
import app.control.ControlHelper;
import app.control.TorchController;
import app.control.TorchStateListener;

import app.control.action.ControlItemView;

import app.system.AppNotificationGroup;
import app.system.NotificationHelper;

import controlcenter.music.view.NowPlayingView;

import ui.binding.MusicBigBinding;
import ui.binding.PagerBinding;

import com.bumptech.glide.request.RequestOptions;


import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.fensanor.icontrol.controlos.controlcenter.newview.PageControl;
import com.fensanor.icontrol.controlos.controlcenter.newview.PageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ServiceNotification extends NotificationListenerService {
  public static final int DEFAULT_FLAGS = 0;
  public FilterReceiver screenReceiver;
  public Handler handler;
  public MediaSessionManager sessionManager;
  public WindowManager windowManager;
  public MediaController mediaController;
  public NotificationPanel notificationView;
  public ControlCenterManager controlCenterView;
  public TorchController torchHelper;
  /**
   * Holds the latest non-empty session list given to scheduleSessionUpdate. It is overwritten on
   * each accepted call, so the refresh posted one second later sees only the newest list.
   */
  public List pendingSessions;
  public SettingsObserver settingsObserver;
  public boolean active = true;
  public boolean created;
  /**
   * Registered with LocalBroadcastManager for the "data_id_notification" action in onCreate and
   * unregistered in onDestroy. It is a final field so both calls use the same instance, which
   * unregistering requires.
   */
  public final FilterReceiver dataIdReceiver = new FilterReceiver(this, 0);
  public final RefreshTask refreshRunnable = new RefreshTask(this, 0);
  public final SessionsChangedListener sessionsChangedListener = new SessionsChangedListener(this);
  public final RefreshTask mediaRefreshTask = new RefreshTask(this, 1);
  public final SessionCallback sessionCallback = new SessionCallback(this);
  /**
   * Passed to ControlCenterManager when the listener connects.
   */
  public final MultiCallbacks controlCenterCallback = new MultiCallbacks((Object) this, 29);

  /**
   * Pushes the service's current mediaController into the page manager, its adapter, the large
   * music view and every NowPlayingView on each page. A null controller is forwarded unchanged.
   * The method returns quietly when the control center has not been built yet, but throws if the
   * pager binding was never initialised.
   */
  public static void attachMediaController(ServiceNotification notification) {
    if (notification.controlCenterView == null) {
      return;
    }
    MediaController mediaController = notification.mediaController;
    PageManager pageManager = notification.controlCenterView.pageManager;
    pageManager.mediaController = mediaController;
    PageListAdapter adapter = pageManager.pageAdapter;
    if (adapter != null) {
      adapter.mediaController = mediaController;
    }
    PagerBinding binding = pageManager.binding;
    if (binding == null) {
      // Throws UninitializedPropertyAccessException. The following throw null is never reached and
      // only ends the branch for the compiler.
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    ViewToggleLayout musicToggle = binding.musicBig.rootView;
    AudioManager audioManager = pageManager.audioManager;
    ((MusicBigBinding)musicToggle.getBinding()).musicView.refreshStatus(null, audioManager, null, null, mediaController);
    // Individual pages are only refreshed while the pager is attached to a window. Pages whose
    // findPageControl result is null are skipped.
    if (pageManager.isAttachedToWindow()) {
      int size = pageManager.pages.size();
      for (int i = 0; i < size; i++) {
        PageControl control = pageManager.findPageControl(i);
        if (control != null) {
          AudioManager audioManager1 = pageManager.audioManager;
          // Only items that are NowPlayingView instances get the new controller; every other
          // control item is left as it is.
          for (ControlItemView item: (ArrayList<ControlItemView>) control.views) {
            if (item instanceof NowPlayingView) {
              item.refreshStatus(null, audioManager1, null, null, mediaController);
            }
          }
        }
      }
    }
  }

  /**
   * While controlCenterAttached is true, repeated calls add nothing, so the gesture view is added
   * to the window at most once. When the overlay is not allowed, the control center is hidden
   * instead. Exceptions from addView are swallowed.
   */
  public final void showControlCenter() {
    if (this.controlCenterView != null) {
      if (canShowControlCenter()) {
        ControlCenterManager controlCenterView = this.controlCenterView;
        if (!controlCenterView.controlCenterAttached) {
          controlCenterView.controlCenterAttached = true;
          try {
            controlCenterView.windowManager.addView(controlCenterView.gestureView, controlCenterView.controlParams);
          } catch (Exception e) {
          }
        }
      } else {
        this.controlCenterView.hideControlCenter();
      }
    }
  }

  /**
   * Unlike the control center, every allowed call reloads the panel from getActiveNotifications,
   * even when the view is already attached. A disallowed call detaches the view and clears the
   * attached flag, so a later allowed call adds it again.
   */
  public final void showNotificationPanel() {
    if (this.notificationView != null) {
      if (canShowNotificationPanel()) {
        NotificationPanel notificationView = this.notificationView;
        if (!notificationView.attached) {
          notificationView.attached = true;
          try {
            notificationView.windowManager.addView(notificationView.view, notificationView.layoutParams);
          } catch (Exception e) {
          }
        }
        this.notificationView.updateNotifications(getActiveNotifications());
      } else {
        NotificationPanel notificationView = this.notificationView;
        if (notificationView.attached) {
          notificationView.attached = false;
          try {
            notificationView.windowManager.removeView(notificationView.view);
          } catch (Exception e) {
          }
        }
      }
    }
  }

  /**
   * Applies the saved wallpaper, blurred or not, to the image views of both overlays. For
   * wallpaper type 2 the views are hidden. Otherwise an asset path is loaded directly. Below API
   * 33 without READ_EXTERNAL_STORAGE, or for any type other than 3, a fixed drawable resource is
   * loaded. Type 3 with a non-empty path loads that path. Example: type 3, API 34, path
   * "/sdcard/a.jpg" with blur on loads the file with radius 25. Default type 1 with a non-asset
   * path loads the fixed drawable.
   */
  public final void refreshWallpaper() {
    int wallpaperType = getSharedPreferences("sharedpreferences", 0).getInt("wallpaper_ct", 1);
    // With blur_bg on (the default) the radius is 25, otherwise 0. The same options object is
    // applied to both overlays.
    int blurRadius = getSharedPreferences("sharedpreferences", 0).getBoolean("blur_bg", true) ? 25 : 0;
    RequestOptions requestOptions = new RequestOptions().transform(new BlurTransformation(this, blurRadius));
    ControlCenterManager controlCenterView = this.controlCenterView;
    if (controlCenterView != null) {
      PageManager pageManager = controlCenterView.pageManager;
      // requestOptions was just built here, so this check cannot fail.
      Intrinsics.checkNotNullParameter(requestOptions, "options");
      if (wallpaperType == 2) {
        PagerBinding binding = pageManager.binding;
        if (binding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        binding.iconRight.setVisibility(8);
      } else {
        PagerBinding binding = pageManager.binding;
        if (binding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        binding.iconRight.setVisibility(0);
        String wallpaper = ControlHelper.getWallpaperGallery(pageManager.getContext());
        // Throws NullPointerException before startsWith when the gallery helper returns null.
        Intrinsics.checkNotNull(wallpaper);
        // Packaged asset wallpapers are loaded whatever the wallpaper type and storage permission.
        if (wallpaper.startsWith("file:///android_asset")) {
          RequestBuilder requestBuilder = Glide.with(pageManager.getContext()).load(ControlHelper.getWallpaperGallery(pageManager.getContext())).apply(requestOptions);
          PagerBinding target = pageManager.binding;
          if (target == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
          requestBuilder.into(target.iconRight);
        } else {
          RequestBuilder requestBuilder;
          PagerBinding target;
          // A result of 0 is PERMISSION_GRANTED. From API 33 on, this storage check is skipped
          // entirely.
          if (Build.VERSION.SDK_INT < 33 && ContextCompat.checkSelfPermission(pageManager.getContext(), "android.permission.READ_EXTERNAL_STORAGE") != 0) {
            RequestManager requestManager = Glide.with(pageManager.getContext());
            Integer placeholderId = 2131231089;
            // as(Drawable.class) makes the request decode the resource id as a Drawable.
            RequestBuilder typed = requestManager.as(Drawable.class);
            requestBuilder = typed.load(placeholderId).apply(requestOptions);
            target = pageManager.binding;
            if (target == null) {
              Intrinsics.throwUninitializedPropertyAccessException("binding");
              throw null;
            }
          } else if (wallpaperType == 3 && wallpaper.length() > 0) {
            requestBuilder = Glide.with(pageManager.getContext()).load(ControlHelper.getWallpaperGallery(pageManager.getContext())).apply(requestOptions);
            target = pageManager.binding;
            if (target == null) {
              Intrinsics.throwUninitializedPropertyAccessException("binding");
              throw null;
            }
          } else {
            RequestManager requestManager = Glide.with(pageManager.getContext());
            Integer placeholderId = 2131231089;
            RequestBuilder typed = requestManager.as(Drawable.class);
            requestBuilder = typed.load(placeholderId).apply(requestOptions);
            target = pageManager.binding;
            if (target == null) {
              Intrinsics.throwUninitializedPropertyAccessException("binding");
              throw null;
            }
          }
          requestBuilder.into(target.iconRight);
        }
      }
    }
    // The panel follows the same rules, and runs even when controlCenterView is null. Here the
    // asset test uses contains rather than startsWith, and the wallpaper string is not
    // null-checked before that test.
    NotificationPanel notificationView = this.notificationView;
    if (notificationView != null) {
      ImageView iconView = notificationView.iconView;
      if (wallpaperType == 2) {
        iconView.setVisibility(8);
      } else {
        iconView.setVisibility(0);
        ServiceNotification service = notificationView.service;
        String wallpaper = ControlHelper.getWallpaperGallery(service);
        if (wallpaper.contains("file:///android_asset")) {
          Glide.with(service).load(ControlHelper.getWallpaperGallery(service)).apply(requestOptions).into(iconView);
        } else {
          Integer placeholderId;
          RequestBuilder typed;
          RequestBuilder builder;
          if (Build.VERSION.SDK_INT < 33 && ContextCompat.checkSelfPermission(service, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
            RequestManager requestManager = Glide.with(service);
            placeholderId = 2131231089;
            typed = requestManager.as(Drawable.class);
            builder = typed.load(placeholderId);
          } else if (wallpaperType == 3 && !wallpaper.isEmpty()) {
            builder = Glide.with(service).load(ControlHelper.getWallpaperGallery(service));
          } else {
            RequestManager requestManager = Glide.with(service);
            placeholderId = 2131231089;
            typed = requestManager.as(Drawable.class);
            builder = typed.load(placeholderId);
          }
          // The blur options are applied once here, whichever source was chosen.
          builder.apply(requestOptions).into(iconView);
        }
      }
    }
  }

  /**
   * All four conditions must hold. Both preference keys default to true, so a missing key allows
   * the overlay, but the system overlay permission is always required.
   */
  public final boolean canShowControlCenter() {
    return this.controlCenterView != null && Settings.canDrawOverlays(this) && ControlHelper.getPreferences(this).getBoolean("ena_control_center", true) && ControlHelper.getPreferences(this).getBoolean("ena_control", true);
  }

  /**
   * Same gate as the control center, but with "ena_notification" as the second preference.
   */
  public final boolean canShowNotificationPanel() {
    return this.notificationView != null && Settings.canDrawOverlays(this) && ControlHelper.getPreferences(this).getBoolean("ena_control_center", true) && ControlHelper.getPreferences(this).getBoolean("ena_notification", true);
  }

  /**
   * Debounces media session refreshes. Null or empty lists are ignored and leave the previous
   * pendingSessions in place. Each accepted call cancels the pending run and reposts it, so calls
   * at 0 ms and 400 ms produce a single run at 1400 ms with the second list.
   */
  public final void scheduleSessionUpdate(List sessions) {
    if (this.canShowControlCenter() && sessions != null && !sessions.isEmpty()) {
      this.pendingSessions = sessions;
      this.handler.removeCallbacks(this.refreshRunnable);
      this.handler.postDelayed(this.refreshRunnable, 1000L);
    }
  }

  /**
   * Runs before onListenerConnected. The torch controller and handler created here are used there,
   * by ControlCenterManager, NotificationPanel and scheduleSessionUpdate.
   */
  @Override public final void onCreate() {
    super.onCreate();
    this.created = true;
    this.torchHelper = new TorchController(this, new SwitchListener(this,13));
    this.screenReceiver = new FilterReceiver(this, 1);
    IntentFilter filter = new IntentFilter();
    filter.addAction("android.intent.action.SCREEN_ON");
    filter.addAction("android.intent.action.SCREEN_OFF");
    filter.addAction("android.intent.action.SET_WALLPAPER");
    filter.addAction("android.intent.action.WALLPAPER_CHANGED");
    filter.addAction("android.intent.action.CONFIGURATION_CHANGED");
    filter.addAction("android.intent.action.TIME_TICK");
    filter.addAction("android.intent.action.TIME_SET");
    // From API 33 registration goes through NotificationHelper, before that directly. onDestroy
    // unregisters with unregisterReceiver in both cases.
    if (Build.VERSION.SDK_INT >= 33) {
      NotificationHelper.registerFilteredReceiver(this, this.screenReceiver, filter);
    } else {
      this.registerReceiver(this.screenReceiver, filter);
    }
    // The no-argument Handler binds to the looper of the calling thread, which is the main thread
    // for service lifecycle callbacks.
    this.handler = new Handler();
    this.settingsObserver = new SettingsObserver(this, 2);
    // With notifyForDescendants true, a change to any Settings.System entry reaches
    // settingsObserver.
    this.getApplicationContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this.settingsObserver);
    this.windowManager = (WindowManager)this.getSystemService("window");
    // Register dataIdReceiver for local "data_id_notification" broadcasts
    LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this.getApplicationContext());
    FilterReceiver receiver = this.dataIdReceiver;
    IntentFilter filter_ = new IntentFilter("data_id_notification");
    manager.registerReceiver(receiver, filter_);
  }

  /**
   * Each overlay is torn down only if it was built, and its field is then nulled so later
   * callbacks skip it. The torch, screen receiver and observer cleanup runs unconditionally and
   * depends on onCreate having run.
   */
  @Override public final void onDestroy() {
    if (this.controlCenterView != null) {
      StateReceiver stateReceiver = this.controlCenterView.stateReceiver;
      // The control center's state receiver is unregistered through the context stored in the
      // manager.
      this.controlCenterView.service.unregisterReceiver(stateReceiver);
      this.controlCenterView.hidePages();
      this.controlCenterView.hideControlCenter();
      this.controlCenterView = null;
    }

    if (this.notificationView != null) {
      this.notificationView.destroy();
      NotificationPanel notificationView = this.notificationView;
      // The view is detached only if still attached. Removal errors are swallowed so the rest of
      // the teardown still runs.
      if (notificationView.attached) {
        notificationView.attached = false;

        try {
          notificationView.windowManager.removeView(notificationView.view);
        } catch (Exception e) {
        }
      }

      this.notificationView = null;
    }

    if (this.sessionManager != null) {
      // The sessions listener is removed before the manager is dropped, and the controller is
      // cleared only on this path.
      this.sessionManager.removeOnActiveSessionsChangedListener(this.sessionsChangedListener);
      this.sessionManager = null;
      if (this.mediaController != null) {
        this.mediaController = null;
      }
    }

    TorchStateListener torchCallback = this.torchHelper.torchCallback;
    this.torchHelper.cameraManager.unregisterTorchCallback(torchCallback);

    this.unregisterReceiver(this.screenReceiver);
    this.getApplicationContext().getContentResolver().unregisterContentObserver(this.settingsObserver);
    // Unregister dataIdReceiver from the local broadcasts
    LocalBroadcastManager manager_ = LocalBroadcastManager.getInstance(this.getApplicationContext());
    FilterReceiver receiver = this.dataIdReceiver;
    manager_.unregisterReceiver(receiver);

    super.onDestroy();
  }

  /**
   * Each connection builds new overlay managers and assigns them to the fields. The session
   * manager is fetched only while it is null. If fetching sessions or adding the listener throws,
   * it is reset to null, so onDestroy skips listener removal and the next connection tries again.
   */
  @Override public final void onListenerConnected() {
    super.onListenerConnected();
    this.controlCenterView = new ControlCenterManager(this, controlCenterCallback, torchHelper);
    this.notificationView = new NotificationPanel(this, torchHelper);
    if (this.sessionManager == null) {
      this.sessionManager = (MediaSessionManager)this.getApplicationContext().getSystemService("media_session");
      ComponentName componentName = new ComponentName(this.getApplicationContext(), ServiceNotification.class);
      try {
        // Current sessions are scheduled before the change listener is added, so the overlay gets
        // them even if no change event ever arrives.
        this.scheduleSessionUpdate(this.sessionManager.getActiveSessions(componentName));
        this.sessionManager.addOnActiveSessionsChangedListener(this.sessionsChangedListener, componentName);
      } catch (Exception e) {
        this.sessionManager = null;
      }
    }

    // Called after both managers exist, so both receive the wallpaper.
    this.refreshWallpaper();
    try {
      // This check reads "sharedpreferences" directly rather than ControlHelper.getPreferences. A
      // SecurityException leaves the panel without the initial list.
      if (this.getSharedPreferences("sharedpreferences", 0).getBoolean("ena_notification", true)) {
        this.notificationView.updateNotifications(this.getActiveNotifications());
      }
    } catch (SecurityException ignored) {}
  }

  /**
   * Ignores notifications with no package, and media-style ones, by matching "mediastyle"
   * case-insensitively anywhere in the template name. It then moves the new notification into its
   * package's group: the existing group is taken out, extended and added back, or a new group is
   * created.
   */
  @Override public final void onNotificationPosted(StatusBarNotification sbn) {
    super.onNotificationPosted(sbn);
    if(sbn.getPackageName() == null) {
      return;
    }
    String template = sbn.getNotification().extras.getString("android.template");
    if (template != null && template.toLowerCase().contains("mediastyle")) {
      return;
    }
    if (canShowNotificationPanel()) {
      NotificationAdapter adapter = this.notificationView.notificationAdapter;
      // Notifications that NotificationAdapter treats as having no content are not added.
      if (!NotificationAdapter.hasNoContent(sbn)) {
        int index = 0;

        AppNotificationGroup group = null;

        // The scan stops at the first group with the same package, so at most one group is taken
        // out and added back for each post.
        for(int size = adapter.notifications.size(); index < size; ++index) {
          if (sbn.getPackageName().equals(((AppNotificationGroup)adapter.notifications.get(index)).packageName)) {
            group = (AppNotificationGroup)adapter.notifications.get(index);
            adapter.notifications.get(index);
            adapter.notifications.removeItemAt(index);
            break;
          }
        }

        if (group != null) {
          group.addNotification(sbn);
          adapter.notifications.add(group);
        } else {
          AppNotificationGroup notificationGroup = new AppNotificationGroup(this, sbn);
          adapter.notifications.add(notificationGroup);
        }

        adapter.notifyItemChanged(0);
      }
    }
  }

  /**
   * Applies the same package and media-style filters as posting. The first group for the package
   * loses the entry with the same key, then gets its latest post time recomputed. It is dropped
   * from the list when empty and refreshed in place otherwise. Row 0 is notified even when no
   * group matched.
   */
  @Override public final void onNotificationRemoved(StatusBarNotification sbn) {
    super.onNotificationRemoved(sbn);
    if(sbn.getPackageName() == null) {
      return;
    }
    String template = sbn.getNotification().extras.getString("android.template");
    if (template != null && template.toLowerCase().contains("mediastyle")) {
      return;
    }
    if (canShowNotificationPanel()) {
      NotificationPanel notificationView = this.notificationView;
      int i = 0;

      NotificationAdapter adapter;
      for(adapter = notificationView.notificationAdapter; i < adapter.notifications.size(); ++i) {
        if (sbn.getPackageName().equals(((AppNotificationGroup)adapter.notifications.get(i)).packageName)) {
          AppNotificationGroup group = (AppNotificationGroup)adapter.notifications.get(i);
          ArrayList notifications = group.notifications;
          for (StatusBarNotification notification : (ArrayList<StatusBarNotification>) notifications) {
            // Matching is by key, so of entries sharing an id only the one with the removed tag
            // goes. The break is required because removing inside a for-each would throw
            // ConcurrentModificationException on the next step.
            if (notification.getKey().equals(sbn.getKey())) {
              notifications.remove(notification);
              break;
            }
          }
          // Recomputes latestPostTime as the largest post time left. Remaining entries at 1000 and
          // 3000 give 3000. An emptied group keeps its old value because it is removed just below.
          if (!notifications.isEmpty()) {
            group.latestPostTime = 0L;
            for (StatusBarNotification notification : (ArrayList<StatusBarNotification>) notifications) {
              group.latestPostTime = Math.max(group.latestPostTime, notification.getPostTime());
            }
          }

          // The group is read again from position i, which is the same group whose list was just
          // changed.
          if (((AppNotificationGroup)adapter.notifications.get(i)).notifications.isEmpty()) {
            adapter.notifications.get(i);
            adapter.notifications.removeItemAt(i);
          } else {
            adapter.notifyItemChanged(i);
          }
          break;
        }
      }

      adapter.notifyItemChanged(0);
    }
  }

  /**
   * Dispatches on the integer extra "data_id_notification", where -1 means none. 4 resets
   * countdown tiles, 20 shows the control center and 21 the notification panel. 10 reloads both
   * overlays, 11 shows both, 13 updates night shift and 22 refreshes the panel layout. 16 and 17
   * refresh the wallpaper. 18 and 19 set the pending and visible flags to true or false and reload
   * each overlay that is allowed. Any other value, including a missing extra, does nothing. A null
   * intent goes straight to super.
   */
  @Override public final int onStartCommand(Intent intent, int flags, int startId) {
    if (intent == null) {
      return super.onStartCommand(null, flags, startId);
    }
    int intExtra = intent.getIntExtra("data_id_notification", -1);
    if (intExtra == 4) {
      if (this.controlCenterView != null) {
        PageManager pageManager = this.controlCenterView.pageManager;
        pageManager.resetCountdownTiles();
      }
    } else if (intExtra == 20) {
      this.showControlCenter();
    } else if (intExtra == 21) {
      this.showNotificationPanel();
    } else if (intExtra == 10) {
      if (this.controlCenterView != null) {
        this.controlCenterView.reload();
      }
      if (this.notificationView != null) {
        this.notificationView.reload();
      }
    } else if (intExtra != 11) {
      if (intExtra == 18) {
        if (this.canShowControlCenter()) {
          this.controlCenterView.pendingUpdate = true;
          this.controlCenterView.reload();
        }
        if (this.canShowNotificationPanel()) {
          this.notificationView.visible = true;
          this.notificationView.reload();
        }
      } else if (intExtra == 19) {
        if (this.canShowControlCenter()) {
          this.controlCenterView.pendingUpdate = false;
          this.controlCenterView.reload();
        }
        if (this.canShowNotificationPanel()) {
          this.notificationView.visible = false;
          this.notificationView.reload();
        }
      } else if (intExtra != 16 && intExtra != 17) {
        if (intExtra == 13) {
          if (this.controlCenterView != null) {
            this.controlCenterView.updateNightShift();
          }
        } else if (intExtra == 22) {
          if (this.notificationView != null) {
            this.notificationView.refreshLayout();
          }
        }
      } else {
        this.refreshWallpaper();
      }
    } else {
      showControlCenter();
      showNotificationPanel();
    }
    // The return value always comes from the superclass, whatever command ran.
    return super.onStartCommand(intent, flags, startId);
  }


}
