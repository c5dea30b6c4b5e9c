/*
 * Turns taps, long presses and slider moves on control-center tiles into system actions, using the
 * PageManager passed to the constructor as its only state. onItemClick reads the tile's ItemMode
 * type and style and casts the page manager's action handler to ConnectivityToggle. It uses that
 * handler's torch, screen and notification members to change settings or start activities, then
 * hides the pages unless a branch returns first. The other entry points open enlarged panels,
 * drive media transport controls, start drag-and-drop on the pager, set volume or brightness,
 * store a picked page icon and remove tiles.
 */
package app.control.action;


import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import app.animation.CountdownTile;
import app.animation.FocusRingerTile;
import app.animation.RotatingIconTile;
import callback.IconPickCallback;
import callback.PageResult;
import app.connectivity.ConnectivityToggle;
import app.connectivity.ControlCenterManager;
import app.connectivity.PermissionCallbackListener;
import app.control.ControlHelper;
import app.control.TorchController;
import app.system.AppItem;

import com.karumi.dexter.Dexter;
import com.fensanor.icontrol.controlos.controlcenter.custom.LayoutShowConnectBig;
import com.fensanor.icontrol.controlos.controlcenter.item.ItemMode;
import com.fensanor.icontrol.controlos.controlcenter.item.ItemPage;
import com.fensanor.icontrol.controlos.controlcenter.newview.PageControl;
import com.fensanor.icontrol.controlos.controlcenter.newview.PageManager;
import com.fensanor.icontrol.controlos.service.ServiceNotification;

import ui.binding.PagerBinding;

import java.util.Iterator;
import androidx.core.content.ContextCompat;
import callbacks.ActionHandler;
import app.util.SwitchTask;
import brightness.BrightnessView;

/**
 * Keeps no state of its own: every method reads or changes the one PageManager it holds, so its
 * pages, binding and audio manager must be set up before any callback arrives.
 */
public final class ItemActionHandler implements IconPickCallback, PageResult, callbacks.TimeScreenCallback {
    /**
     * Public and final, so callers share the same manager this handler works on.
     */
    public final PageManager pageManager;

    public ItemActionHandler(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    /**
     * Returns the manager passed at construction; it cannot change afterwards because the field is
     * final.
     */
    @Override
    public PageManager getPageManager() {
        return this.pageManager;
    }

    /**
     * Checks run in a fixed order. An active status blocks everything, a hidden connect panel is
     * only reopened, and type 13 dismisses. A case that ends with break, or a type with no case,
     * reaches hidePages at the end. A case that returns leaves the panel shown. For example, type
     * 3 style 0 toggles the torch and returns, so the pages stay visible.
     */
    public void onItemClick(ControlItemView itemView) {
        PageManager pageManager = this.pageManager;
        if (pageManager.statusActive) {
            return;
        }
        PagerBinding binding = pageManager.binding;
        LayoutShowConnectBig showConnectBig = binding.showConnectBig.rootView;
        // When hidden is true the tap is used only to bring the connect panel back, and the tile's
        // own action does not run.
        if (showConnectBig.hidden) {
            showConnectBig.showContent();
            return;
        }
        if (itemView.getGetItemMode() != null) {
            ItemMode itemMode = itemView.getGetItemMode();
            // statusActive is already known to be false here, so onDismiss will take its hide()
            // branch.
            if (itemMode.getType() == 13) {
                onDismiss();
                return;
            }
            ActionHandler actionHandler = pageManager.actionHandler;
            if (actionHandler != null) {
                ItemMode mode = itemView.getGetItemMode();
                // The cast assumes the action handler is a ConnectivityToggle; any other
                // implementation would throw ClassCastException here.
                ConnectivityToggle connectivityToggle = (ConnectivityToggle) actionHandler;
                int type = mode.getType();
                TorchController torchController = connectivityToggle.torch;
                ControlCenterManager controlCenterManager = connectivityToggle.screen;
                ServiceNotification serviceNotification = connectivityToggle.notification;

                // Types 2 through 11 have cases. Any other type skips the switch and goes straight
                // to hidePages.
                switch (type) {
                    case 2:
                        int style = mode.getStyle();
                        if (style == 0) {
                            // Flips between 1 and 0; any value other than 1 becomes 1.
                            if (torchController.torchLevel == 1) {
                                torchController.torchLevel = 0;
                            } else {
                                torchController.torchLevel = 1;
                            }
                            // torchLevel mirrors auto-rotate: 1 rotates, 0 keeps the orientation.
                            try {
                                // A SecurityException, thrown when the app may not write system
                                // settings, is swallowed, so the tile below still animates even if
                                // the setting did not change.
                                Settings.System.putInt(serviceNotification.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, torchController.torchLevel);
                            } catch (SecurityException ignored) {
                            }
                            // Flips the tile's on flag and restarts its rotation animator so the
                            // icon shows the new state.
                            if (itemView instanceof RotatingIconTile) {
                                RotatingIconTile rotatingIconTile = (RotatingIconTile) itemView;
                                rotatingIconTile.on = !rotatingIconTile.on;
                                rotatingIconTile.rotateAnimator.start();
                            }
                            return;
                        } else if (style == 1) {
                            // Without the microphone permission, Dexter asks for it with a
                            // PermissionCallbackListener built with code 0, and the break then
                            // hides the pages. With the permission, a CountdownTile is toggled and
                            // the method returns with the panel still shown.
                            if (!(ContextCompat.checkSelfPermission(serviceNotification, "android.permission.RECORD_AUDIO") == 0)) {
                                Dexter.withContext(serviceNotification).withPermission("android.permission.RECORD_AUDIO").withListener(new PermissionCallbackListener(connectivityToggle, 0)).check();
                                break;
                            } else {
                                if (itemView instanceof CountdownTile) {
                                    ((CountdownTile) itemView).toggle();
                                }
                                return;
                            }
                        } else if (style == 2) {
                            // Posts SwitchTask with code 25 to the main looper 500 ms later. The
                            // break that follows hides the pages at once, so the task runs after
                            // hiding.
                            new Handler(Looper.getMainLooper()).postDelayed(new SwitchTask(connectivityToggle, 25), 500L);
                        } else if (style == 4) {
                            // Style 4 calls hideContent on the time-screen picker and returns, so
                            // the pages are not hidden.
                            PagerBinding pageBinding = controlCenterManager.pageManager.binding;
                            pageBinding.pickTimeScreen.rootView.hideContent();
                            return;
                        }
                        break;
                    case 3:
                        int utilityStyle = mode.getStyle();
                        // Style 0 toggles the torch and returns. Styles 1 to 3 start an activity
                        // and then hide the pages; any other style only hides them.
                        if (utilityStyle == 0) {
                            torchController.toggleTorch();
                            return;
                        } else if (utilityStyle == 1) {
                            try {
                                // If no activity handles the battery saver action, the catch shows
                                // a toast from a string resource instead.
                                Intent intent = new Intent("android.settings.BATTERY_SAVER_SETTINGS");
                                intent.setFlags(268435456);
                                serviceNotification.startActivity(intent);
                            } catch (ActivityNotFoundException ignored) {
                                Toast.makeText(serviceNotification, 2131886164, 0).show();
                            }
                        } else if (utilityStyle == 2) {
                            // Looks for a launcher app matching "calculator"; a null result shows
                            // the same toast.
                            AppItem appItem = ControlHelper.findLauncherApp(serviceNotification, "calculator");
                            if (appItem != null) {
                                ControlHelper.launchApp(serviceNotification, appItem);
                            } else {
                                Toast.makeText(serviceNotification, 2131886164, 0).show();
                            }
                        } else if (utilityStyle == 3) {
                            // Style 3 here and type 4 below both open the camera through
                            // ControlHelper.openCamera.
                            ControlHelper.openCamera(serviceNotification);
                        }
                        break;
                    case 4:
                        ControlHelper.openCamera(serviceNotification);
                        break;
                    case 5:
                        try {
                            // Starts a fixed translate component by package and class name. When
                            // it is not installed, the ActivityNotFoundException opens the web
                            // page through ControlHelper.openUrl instead.
                            Intent intent = new Intent("android.intent.action.MAIN");
                            intent.addCategory("android.intent.category.LAUNCHER");
                            intent.setComponent(new ComponentName("com.google.android.apps.translate", "com.google.android.apps.translate.TranslateActivity"));
                            intent.setFlags(270532608);
                            serviceNotification.startActivity(intent);
                        } catch (ActivityNotFoundException ignored) {
                            ControlHelper.openUrl(serviceNotification, "https://translate.google.com");
                        }
                        break;
                    case 6:
                        int alarmStyle = mode.getStyle();
                        try {
                            // Style 0 gives SET_ALARM. Style 1 on API 26 or later gives
                            // SHOW_TIMERS. Style 1 below API 26, or any other style, gives
                            // SHOW_ALARMS. The message extra is added to all three. The catch
                            // takes any Exception and falls back to a launcher app matching
                            // "clock".
                            Intent intent = alarmStyle == 0 ? new Intent("android.intent.action.SET_ALARM") : (alarmStyle != 1 || Build.VERSION.SDK_INT < 26) ? new Intent("android.intent.action.SHOW_ALARMS") : new Intent("android.intent.action.SHOW_TIMERS");
                            intent.putExtra("android.intent.extra.alarm.MESSAGE", "New Alarm");
                            intent.setFlags(268435456);
                            serviceNotification.startActivity(intent);
                        } catch (Exception ignored) {
                            AppItem appItem = ControlHelper.findLauncherApp(serviceNotification, "clock");
                            if (appItem != null) {
                                ControlHelper.launchApp(serviceNotification, appItem);
                            } else {
                                Toast.makeText(serviceNotification, 2131886164, 0).show();
                            }
                        }
                        break;
                    case 7:
                        try {
                            Intent intent = new Intent("android.provider.MediaStore.RECORD_SOUND");
                            intent.setFlags(268435456);
                            serviceNotification.startActivity(intent);
                        } catch (Exception ignored) {
                            // Any one of the three keywords may match a launcher app when no app
                            // handles the record-sound action.
                            AppItem appItem = ControlHelper.findLauncherApp(serviceNotification, "recorder", "voice", "record");
                            if (appItem != null) {
                                ControlHelper.launchApp(serviceNotification, appItem);
                            } else {
                                Toast.makeText(serviceNotification, 2131886164, 0).show();
                            }
                        }
                        break;
                    case 8:
                        try {
                            // On API 34 and later, CREATE_NOTE is tried first. Its break leaves
                            // the switch and goes on to hidePages. If it throws, or on older APIs,
                            // control falls through to the launcher scan below.
                            if (Build.VERSION.SDK_INT >= 34) {
                                Intent intent = new Intent("android.intent.action.CREATE_NOTE");
                                intent.setFlags(270532608);
                                serviceNotification.startActivity(intent);
                                break;
                            }
                        } catch (Exception ignored) {
                        }
                        // Fall back to launching Google Keep if it is installed
                        AppItem keepApp = null;
                        // On API 26 and later, launcher activities are listed for every user
                        // profile, and the labeled break stops both loops at the first match.
                        // Older APIs query the package manager for launcher activities instead.
                        if (Build.VERSION.SDK_INT >= 26) {
                            LauncherApps launcherApps = (LauncherApps) serviceNotification.getSystemService("launcherapps");
                            profiles:
                            for (UserHandle userHandle : launcherApps.getProfiles()) {
                                for (LauncherActivityInfo launcherActivityInfo : launcherApps.getActivityList(null, userHandle)) {
                                    String packageName = launcherActivityInfo.getComponentName().getPackageName();
                                    String name = launcherActivityInfo.getName();
                                    if (packageName.equals("com.google.android.keep")) {
                                        keepApp = new AppItem(packageName, name, launcherActivityInfo.getLabel().toString(), launcherActivityInfo.getIcon(0));
                                        break profiles;
                                    }
                                }
                            }
                        } else {
                            Intent intent = new Intent("android.intent.action.MAIN", null);
                            intent.addCategory("android.intent.category.LAUNCHER");
                            for (ResolveInfo resolveInfo : serviceNotification.getPackageManager().queryIntentActivities(intent, 0)) {
                                String packageName = resolveInfo.activityInfo.packageName;
                                String name = resolveInfo.activityInfo.name;
                                if (packageName.equals("com.google.android.keep")) {
                                    keepApp = new AppItem(packageName, name, resolveInfo.loadLabel(serviceNotification.getPackageManager()).toString(), resolveInfo.loadIcon(serviceNotification.getPackageManager()));
                                    break;
                                }
                            }
                        }
                        if (keepApp != null) {
                            ControlHelper.launchApp(serviceNotification, keepApp);
                        } else {
                            Toast.makeText(serviceNotification, 2131886164, 0).show();
                        }
                        break;
                    case 9:
                        // performAction decides the outcome. false returns and keeps the panel
                        // shown; true breaks and hides the pages.
                        if (!connectivityToggle.performAction(itemView, mode.getStyle())) {
                            return;
                        }
                        break;
                    case 10:
                        // Ringer mode 0 becomes 2, and any other mode, 1 included, becomes 0.
                        if (controlCenterManager.audioManager.getRingerMode() == 0) {
                            controlCenterManager.audioManager.setRingerMode(2);
                        } else {
                            controlCenterManager.audioManager.setRingerMode(0);
                        }
                        PageManager ringerPageManager = controlCenterManager.pageManager;
                        // Refreshes every FocusRingerTile on every page, passing only the
                        // AudioManager. Pages whose findPageControl returns null are skipped.
                        int size = ringerPageManager.pages.size();
                        for (int i = 0; i < size; i++) {
                            PageControl pageControl = ringerPageManager.findPageControl(i);
                            if (pageControl != null) {
                                AudioManager audioManager = ringerPageManager.audioManager;
                                Iterator<ControlItemView> iterator = pageControl.views.iterator();
                                while (iterator.hasNext()) {
                                    ControlItemView next = iterator.next();
                                    if (next instanceof FocusRingerTile) {
                                        next.refreshStatus(null, audioManager, null, null, null);
                                    }
                                }
                            }
                        }
                        // Returns without hiding, so the refreshed ringer tiles stay visible.
                        return;
                    case 11:
                        // Style 0 uses getPkg as an intent action string. If that fails it opens
                        // the general settings screen, and if that also fails it shows a toast.
                        // Other styles launch the getPkg and getClassName component, showing a
                        // different toast when it is not found.
                        if (mode.getStyle() == 0) {
                            String pkg = mode.getPkg();
                            try {
                                Intent intent = new Intent(pkg);
                                intent.setFlags(268435456);
                                serviceNotification.startActivity(intent);
                            } catch (Exception e) {
                                try {
                                    Intent intent = new Intent("android.settings.SETTINGS");
                                    intent.setFlags(268435456);
                                    serviceNotification.startActivity(intent);
                                } catch (Exception ignored) {
                                    Toast.makeText(serviceNotification, 2131886164, 0).show();
                                }
                            }
                        } else {
                            String pkg = mode.getPkg();
                            String className = mode.getClassName();
                            try {
                                Intent intent = new Intent("android.intent.action.MAIN");
                                intent.addCategory("android.intent.category.LAUNCHER");
                                intent.setComponent(new ComponentName(pkg, className));
                                intent.setFlags(270532608);
                                serviceNotification.startActivity(intent);
                            } catch (ActivityNotFoundException ignored) {
                                Toast.makeText(serviceNotification, 2131886422, 0).show();
                            }
                        }
                        break;
                }
                // Reached only by cases that break out of the switch and by types with no case.
                controlCenterManager.hidePages();
            }
        }
    }

    /**
     * Toggles out of the status mode instead of closing: with statusActive true it calls
     * setStatus(false); otherwise it calls hide().
     */
    public void onDismiss() {
        PageManager pageManager = this.pageManager;
        boolean active = pageManager.statusActive;
        if (active) {
            pageManager.setStatus(!active);
        } else {
            pageManager.hide();
        }
    }

    /**
     * The boolean from performAction is ignored here, and unlike type 9 in onItemClick the pages
     * are never hidden.
     */
    public void handleConnectivityAction(ControlItemView itemView, int style) {
        ActionHandler actionHandler = this.pageManager.actionHandler;
        if (actionHandler != null) {
            ((ConnectivityToggle) actionHandler).performAction(itemView, style);
        }
    }

    /**
     * Only "data_play" and "data_pre" are matched by name. Any other non-null string, an unknown
     * one included, skips to the next track. A null action throws at equals.
     */
    public void handleMediaAction(String action) {
        ActionHandler actionHandler = this.pageManager.actionHandler;
        if (actionHandler != null) {
            ServiceNotification serviceNotification = ((ConnectivityToggle) actionHandler).notification;
            MediaController mediaController = serviceNotification.mediaController;
            // Both checks are needed because the playback state is read before any transport call;
            // without a session the call does nothing.
            if (mediaController == null || mediaController.getPlaybackState() == null) {
                return;
            }
            if (action.equals("data_play")) {
                // 3 is PlaybackState.STATE_PLAYING
                if (serviceNotification.mediaController.getPlaybackState().getState() == 3) {
                    serviceNotification.mediaController.getTransportControls().pause();
                } else {
                    serviceNotification.mediaController.getTransportControls().play();
                }
            } else if (action.equals("data_pre")) {
                serviceNotification.mediaController.getTransportControls().skipToPrevious();
            } else {
                serviceNotification.mediaController.getTransportControls().skipToNext();
            }
        }
    }

    /**
     * Stops the tile spinning and records it as the page manager's dragItem before the drag
     * begins. The drag runs on the pager with the tile as local state and a placeholder text
     * ClipData. API 24 and later uses startDragAndDrop; older APIs use startDrag.
     */
    public void startItemDrag(ControlItemView itemView) {
        itemView.setSpinning(false);
        PageManager pageManager = this.pageManager;
        pageManager.dragItem = itemView;
        PagerBinding binding = pageManager.binding;
        ClipData dragData = new ClipData("label", new String[]{"text/plain"}, new ClipData.Item("label"));
        if (Build.VERSION.SDK_INT >= 24) {
            ViewPager2 viewPager = binding.pager;
            viewPager.startDragAndDrop(dragData, new View.DragShadowBuilder(itemView), itemView, 0);
            return;
        }
        binding.pager.startDrag(dragData, new View.DragShadowBuilder(itemView), itemView, 0);
    }

    /**
     * Turns user swiping on the pager on or off.
     */
    public void setPagerInputEnabled(boolean enabled) {
        PagerBinding binding = this.pageManager.binding;
        binding.pager.setUserInputEnabled(enabled);
    }

    /**
     * Checks run in order and the first match wins: type 9 style 50 opens the connect panel, type
     * 3 style 0 on API 33+ the flash panel, and type 12 with any style but 5 the music panel. Type
     * 1 opens the volume panel unless locX is -1. Type 2 opens the bright panel only with locX not
     * -1 and style 3. Other tiles do nothing.
     */
    public void openBigPanel(ControlItemView itemView) {
        ItemMode itemMode = itemView.getGetItemMode();
        PageManager pageManager = this.pageManager;
        if (itemMode != null && itemMode.getType() == 9) {
            ItemMode connectMode = itemView.getGetItemMode();
            if (connectMode != null && connectMode.getStyle() == 50) {
                pageManager.binding.showConnectBig.rootView.hideContent();
                return;
            }
        }
        ItemMode flashMode = itemView.getGetItemMode();
        if (flashMode != null && flashMode.getType() == 3) {
            ItemMode flashStyle = itemView.getGetItemMode();
            if (flashStyle != null && flashStyle.getStyle() == 0 && Build.VERSION.SDK_INT >= 33) {
                pageManager.binding.flashBig.rootView.hideContent();
                return;
            }
        }
        ItemMode musicMode = itemView.getGetItemMode();
        if (musicMode != null && musicMode.getType() == 12) {
            ItemMode musicStyle = itemView.getGetItemMode();
            if (musicStyle == null || musicStyle.getStyle() != 5) {
                pageManager.binding.musicBig.rootView.hideContent();
                return;
            }
        }
        ItemMode volumeMode = itemView.getGetItemMode();
        if (volumeMode != null && volumeMode.getType() == 1) {
            ItemMode volumePosition = itemView.getGetItemMode();
            if (volumePosition == null || volumePosition.getLocX() != -1) {
                // The volume panel is given the page manager's AudioManager before hideContent is
                // called on it.
                pageManager.binding.volumeBig.rootView.setAudioManager(pageManager.audioManager);
                pageManager.binding.volumeBig.rootView.hideContent();
                return;
            }
        }
        ItemMode brightMode = itemView.getGetItemMode();
        if (brightMode != null && brightMode.getType() == 2) {
            ItemMode brightPosition = itemView.getGetItemMode();
            if (brightPosition == null || brightPosition.getLocX() != -1) {
                ItemMode brightStyle = itemView.getGetItemMode();
                if (brightStyle != null && brightStyle.getStyle() == 3) {
                    pageManager.binding.brightBig.rootView.hideContent();
                }
            }
        }
    }

    /**
     * On success the icon is set only when pendingPage is within the page list. The dot pager is
     * redrawn and the layout saved even when the index is out of range. On failure only a toast is
     * shown.
     */
    @Override
    public void onIconResult(String icon, boolean failed) {
        PageManager pageManager = this.pageManager;
        if (!failed) {
            int pendingPage = pageManager.pendingPage;
            if (pendingPage < pageManager.pages.size()) {
                ((ItemPage) pageManager.pages.get(pageManager.pendingPage)).setIcon(icon);
            }
            PagerBinding binding = pageManager.binding;
            binding.dotPager.invalidate();
            pageManager.saveLayout();
            return;
        }
        Toast.makeText(pageManager.getContext(), 2131886464, 0).show();
    }

    /**
     * target 1 sets a stream volume and any other target sets screen brightness. value is passed
     * as given to setStreamVolume, with flags 0.
     */
    public void adjustLevel(int value, int target, int channel) {
        PageManager pageManager = this.pageManager;
        if (target == 1) {
            // Channel to stream: 0 to 3, 2 to 1, 3 to 2, 4 to 4, 5 to 5, 6 to 8. Channel 7 goes to
            // 10 on API 26 and later and is ignored below that. Channel 1 and any other value go
            // to 0. A null AudioManager skips the call.
            if (channel != 7) {
                switch (channel) {
                    case 0: {
                        AudioManager audioManager = pageManager.audioManager;
                        if (audioManager != null) {
                            audioManager.setStreamVolume(3, value, 0);
                            return;
                        }
                        return;
                    }
                    case 2: {
                        AudioManager audioManager = pageManager.audioManager;
                        if (audioManager != null) {
                            audioManager.setStreamVolume(1, value, 0);
                            return;
                        }
                        return;
                    }
                    case 3: {
                        AudioManager audioManager = pageManager.audioManager;
                        if (audioManager != null) {
                            audioManager.setStreamVolume(2, value, 0);
                            return;
                        }
                        return;
                    }
                    case 4: {
                        AudioManager audioManager = pageManager.audioManager;
                        if (audioManager != null) {
                            audioManager.setStreamVolume(4, value, 0);
                            return;
                        }
                        return;
                    }
                    case 5: {
                        AudioManager audioManager = pageManager.audioManager;
                        if (audioManager != null) {
                            audioManager.setStreamVolume(5, value, 0);
                            return;
                        }
                        return;
                    }
                    case 6: {
                        AudioManager audioManager = pageManager.audioManager;
                        if (audioManager != null) {
                            audioManager.setStreamVolume(8, value, 0);
                            return;
                        }
                        return;
                    }
                    default: {
                        AudioManager audioManager = pageManager.audioManager;
                        if (audioManager != null) {
                            audioManager.setStreamVolume(0, value, 0);
                            return;
                        }
                        return;
                    }
                }
            } else if (Build.VERSION.SDK_INT < 26) {
                return;
            } else {
                AudioManager audioManager = pageManager.audioManager;
                if (audioManager != null) {
                    audioManager.setStreamVolume(10, value, 0);
                }
            }
        } else {
            // value is a percentage of the maximum screen brightness
            int brightness = (value * ControlHelper.getPreferences(pageManager.getContext()).getInt("max_brightness", 256)) / 100;
            // Only a negative result is clamped, to 0.
            if (brightness < 0) {
                brightness = 0;
            }
            try {
                Settings.System.putInt(pageManager.getContext().getContentResolver(), "screen_brightness", brightness);
            } catch (SecurityException ignored) {
            }
            // Only channel -1 refreshes the BrightnessView tiles on every page. Other channels
            // write the setting without refreshing them.
            if (channel == -1) {
                int pageCount = pageManager.pages.size();
                for (int pageIndex = 0; pageIndex < pageCount; pageIndex++) {
                    PageControl pageControl = pageManager.findPageControl(pageIndex);
                    if (pageControl != null) {
                        Iterator<ControlItemView> iterator = pageControl.views.iterator();
                        while (iterator.hasNext()) {
                            ControlItemView next = iterator.next();
                            if (next instanceof BrightnessView) {
                                next.refreshStatus(null, null, null, null, null);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes the tile from the page the pager is showing now, so the current item must be the
     * tile's page.
     */
    public void removeItem(ControlItemView itemView) {
        PageManager pageManager = this.pageManager;
        PagerBinding binding = pageManager.binding;
        pageManager.removeItemFromPage(itemView, binding.pager.getCurrentItem());
    }
}
