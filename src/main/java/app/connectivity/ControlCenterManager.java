/*
 * Owns three of the service's overlay windows and their lifetimes. The constructor builds the
 * pages and night-shift views, registers the state receiver, and then calls reload() and
 * updateNightShift(), so the handle and the tint appear at once where allowed. Each window has its
 * own attached flag, which keeps it from being added or removed twice. update() must be called
 * after each pages fade-out, since only update() removes the pages window, and only once its alpha
 * has reached 0.
 */
package app.connectivity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.fensanor.icontrol.controlos.R;
import com.fensanor.icontrol.controlos.controlcenter.newview.PageManager;
import com.fensanor.icontrol.controlos.service.ServiceNotification;
import com.fensanor.icontrol.controlos.service.ServiceScreen;

import java.util.Calendar;

import app.control.ControlHelper;
import app.control.TorchController;
import app.controlcenter.MultiCallbacks;
import app.controlcenter.NightShiftView;
import app.system.NotificationHelper;
import app.util.SwitchTask;
import gestures.TouchView;
import listener.SwitchListener;
import receiver.StateReceiver;
import ui.binding.PagerBinding;

/**
 * The service's control centre: the edge handle (gestureView) whose swipe opens the full-screen
 * pages window (the PageManager), the night-shift tint over everything, and the receiver that keeps
 * the connectivity tiles current. Hiding the pages fades them out (PageManager.hide), after which
 * SwitchTask 15 calls update() to take the window away.
 */
public final class ControlCenterManager {
    public final ServiceNotification service;
    /**
     * Passed on to ConnectivityToggle, which handles the page actions.
     */
    public final MultiCallbacks callbacks;
    public final TorchController torch;
    public final WindowManager windowManager;
    public final WifiManager wifiManager;
    public final AudioManager audioManager;
    public final BluetoothAdapter bluetoothAdapter;
    /**
     * Inflated once and reused every time the pages open; whether it is in a window is tracked by
     * pagesAttached.
     */
    public final PageManager pageManager;
    /**
     * Full-screen, touchable and focusable params with no extra flags, built once.
     */
    public final WindowManager.LayoutParams pagesParams;
    /**
     * True from showPages until update() finds the view faded out; while set, showPages does not
     * add the window again.
     */
    public boolean pagesAttached;
    /**
     * Replaced on every reload(), after hideControlCenter has removed the old one.
     */
    public View gestureView;
    public WindowManager.LayoutParams controlParams;
    /**
     * Guards hideControlCenter, so removeView runs only for a handle this manager tried to add.
     */
    public boolean controlCenterAttached;
    /** Set while the orientation settings page is open: the handle is drawn opaque. */
    public boolean pendingUpdate;
    public final NightShiftView nightShiftView;
    public final WindowManager.LayoutParams nightShiftParams;
    /**
     * True once the tint window has been added; while set, updateNightShift does not add it again.
     */
    public boolean nightShiftShown;
    /**
     * Registered below for the Wi-Fi, Bluetooth, airplane, ringer, sync and location broadcasts.
     */
    public final StateReceiver stateReceiver;

    public ControlCenterManager(ServiceNotification service, MultiCallbacks callbacks, TorchController torch) {
        this.service = service;
        this.callbacks = callbacks;
        this.torch = torch;
        this.windowManager = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        // WifiManager is taken from the application context, which is the well-known way to avoid
        // tying it to the service's context.
        this.wifiManager = (WifiManager) service.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        this.audioManager = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
        BluetoothManager bluetoothManager = (BluetoothManager) service.getSystemService(Context.BLUETOOTH_SERVICE);
        // Without a BluetoothManager the adapter is null, and that null is handed on to the pages
        // as is.
        this.bluetoothAdapter = bluetoothManager != null ? bluetoothManager.getAdapter() : null;

        // Inflated with no parent, so the root's layout params are not applied; the window params
        // below decide its size.
        this.pageManager = (PageManager) LayoutInflater.from(service).inflate(R.layout.layout_control_center, null);
        PageManager pages = this.pageManager;
        // The binding, system services, torch source and action handler are set once here, before
        // any window is added.
        pages.binding = PagerBinding.bind(pages);
        pages.wifiManager = this.wifiManager;
        pages.audioManager = this.audioManager;
        pages.bluetoothAdapter = this.bluetoothAdapter;
        pages.sourceProvider = torch;
        pages.actionHandler = new ConnectivityToggle(this, callbacks, service, torch);
        this.pagesParams = overlayParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, 0);

        this.nightShiftView = new NightShiftView(service);
        this.nightShiftView.setBackgroundColor(ContextCompat.getColor(service, R.color.night_shift_tint));
        // The night-shift view reports to a SwitchListener of kind 7 that holds this manager.
        this.nightShiftView.setNightShiftResult(new SwitchListener(this, 7));
        // The tint takes no touches or focus and may extend past the screen bounds, so it covers
        // the display without blocking input.
        this.nightShiftParams = overlayParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // From Android 12 touches pass through an untrusted overlay only up to this opacity.
        this.nightShiftParams.alpha = 0.8f;

        this.stateReceiver = new StateReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        filter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
        filter.addAction("com.android.sync.SYNC_CONN_STATUS_CHANGED");
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        if (Build.VERSION.SDK_INT >= 33) {
            NotificationHelper.registerReceiver(service, this.stateReceiver, filter);
        } else {
            service.registerReceiver(this.stateReceiver, filter);
        }

        // reload() adds the handle first and updateNightShift() adds the tint afterwards, so among
        // overlays of the same type the tint sits on top.
        reload();
        updateNightShift();
    }

    /** An overlay window of the given size at the top left. */
    public static WindowManager.LayoutParams overlayParams(int width, int height, int flags) {
        // TYPE_APPLICATION_OVERLAY is required from API 26; older releases use TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height, type,
                flags | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        return params;
    }

    /**
     * The window of an edge handle, sized and placed as the orientation page stored: 3 top left, 4
     * top right, 1 left edge, 2 right edge (the side ones stand upright).
     */
    public static WindowManager.LayoutParams handleParams(Context context, int orientation) {
        // For orientations 1 and 2 the first two style entries swap roles: a style of {120, 20}
        // gives 20 wide by 120 tall on a side edge, and 120 wide by 20 tall at the top.
        int[] style = ControlHelper.getNotificationStyle(context);
        boolean side = orientation == 1 || orientation == 2;
        WindowManager.LayoutParams params = overlayParams(side ? style[1] : style[0], side ? style[0] : style[1], WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        switch (orientation) {
            case 1:
                params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                break;
            case 2:
                params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                break;
            case 3:
                params.gravity = Gravity.TOP | Gravity.START;
                break;
            // Any value other than 1 to 3, including the stored default of 4, lands at the top
            // right.
            default:
                params.gravity = Gravity.TOP | Gravity.END;
        }
        return params;
    }

    /** The handle's rounded bar in the stored colour, opaque while highlighted. */
    public static GradientDrawable handleDrawable(Context context, boolean highlighted) {
        // The third style entry is an ARGB colour. OR-ing in the full alpha byte makes it opaque
        // while highlighted, so a colour with alpha 0x40 draws solid.
        int color = ControlHelper.getNotificationStyle(context)[2];
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(highlighted ? color | 0xFF000000 : color);
        // An 8 dp radius, so at density 2.75 the corners are 22 pixels.
        drawable.setCornerRadius(context.getResources().getDisplayMetrics().density * 8f);
        return drawable;
    }

    /** Rebuilds the handle from the stored orientation, size and colour, and shows it where allowed. */
    public final void reload() {
        // The old handle is removed first, because gestureView is replaced below and the old view
        // could not be removed afterwards.
        hideControlCenter();
        this.controlParams = handleParams(service, ControlHelper.getPreferences(service).getInt("orientation_view", 4));
        // Each reload creates a new TouchView whose SwipeController of kind 0 holds this manager.
        this.gestureView = new TouchView(service, new SwipeController(this, 0), 2);
        this.gestureView.setBackground(handleDrawable(service, pendingUpdate));
        SharedPreferences preferences = ControlHelper.getPreferences(service);
        // The handle is shown only with overlay permission and with both ena_control_center and
        // ena_control on; both default to true.
        if (Settings.canDrawOverlays(service) && preferences.getBoolean("ena_control_center", true) && preferences.getBoolean("ena_control", true)) {
            // Set before addView, so hideControlCenter will still try to remove the view if the
            // add threw.
            this.controlCenterAttached = true;
            try {
                this.windowManager.addView(this.gestureView, this.controlParams);
            } catch (Exception ignored) {
            }
        }
    }

    public final void hideControlCenter() {
        // The flag is cleared before removeView, so a second call does nothing even if the removal
        // threw.
        if (this.controlCenterAttached) {
            this.controlCenterAttached = false;
            try {
                this.windowManager.removeView(this.gestureView);
            } catch (Exception ignored) {
            }
        }
    }

    /** Opens the full-screen pages window over everything. */
    public final void showPages() {
        // Returns when the pages are already up or overlay permission is missing, so repeated
        // swipes add the window only once.
        if (this.pagesAttached || !Settings.canDrawOverlays(service)) {
            return;
        }
        this.pagesAttached = true;
        // Alpha 0 before adding keeps the first frame invisible; the 300 ms fade to 1 follows.
        this.pageManager.setAlpha(0f);
        try {
            this.windowManager.addView(this.pageManager, this.pagesParams);
        } catch (Exception ignored) {
        }
        this.pageManager.animate().alpha(1f).setDuration(300L).start();
        this.pageManager.pulseAnimator.start();
    }

    /**
     * Fades the pages out; once faded, update() removes their window. An open big panel is closed
     * first, since hide() alone would only close it and leave the window shown.
     */
    public final void hidePages() {
        // Does nothing unless the pages are attached, so a screen-off broadcast with the pages
        // closed changes nothing.
        if (this.pagesAttached) {
            this.pageManager.isNoLayoutExpanded();
            this.pageManager.hide();
        }
    }

    /** Takes away the pages window once it has faded out, and brings night shift up to date. */
    public final void update() {
        // Removal waits for an alpha of exactly 0. While the fade is still running the window
        // stays, and a later update() removes it.
        if (this.pagesAttached && this.pageManager.getAlpha() == 0f) {
            this.pagesAttached = false;
            try {
                this.windowManager.removeView(this.pageManager);
            } catch (Exception ignored) {
            }
        }
        // Night shift is rechecked on every update, so each call through SwitchTask also refreshes
        // the tint.
        updateNightShift();
    }

    /**
     * Shows the warm tint while night_shift is on or the scheduled time_from..time_to window is
     * open; otherwise fades it out, and SwitchTask 7 removes it.
     */
    public final void updateNightShift() {
        SharedPreferences preferences = ControlHelper.getPreferences(service);
        // The manual switch wins: the schedule is checked only while night_shift is off.
        boolean on = preferences.getBoolean("night_shift", false);
        if (!on && preferences.getBoolean("scheduled", false)) {
            // All three values are minutes since midnight, so 22:30 gives 1350.
            int now = minuteOfDay(System.currentTimeMillis());
            int from = minuteOfDay(ControlHelper.getStartTime(service));
            int to = minuteOfDay(ControlHelper.getEndTime(service));
            // A window that passes midnight, such as 22:00 to 07:00, wraps round.
            on = from <= to ? now >= from && now < to : now >= from || now < to;
        }
        // Adding needs overlay permission. Any fade-out still running is cancelled and the view is
        // reset to visible and transparent, so it always fades in from 0 over 500 ms.
        if (on && !this.nightShiftShown && Settings.canDrawOverlays(service)) {
            this.nightShiftShown = true;
            this.nightShiftView.animate().cancel();
            this.nightShiftView.setVisibility(View.VISIBLE);
            this.nightShiftView.setAlpha(0f);
            try {
                this.windowManager.addView(this.nightShiftView, this.nightShiftParams);
            } catch (Exception ignored) {
            }
            this.nightShiftView.animate().alpha(1f).setDuration(500L).start();
        } else if (!on && this.nightShiftShown) {
            // A ViewPropertyAnimator runs its end action only when the animation ends normally, so
            // the cancel in the branch above keeps SwitchTask 7 from removing a tint that is being
            // shown again.
            this.nightShiftView.animate().alpha(0f).setDuration(500L).withEndAction(new SwitchTask(this.nightShiftView, 7)).start();
        }
    }

    /**
     * Uses the default time zone, so the schedule follows the device's local clock. Seconds are
     * dropped: 07:59:59 gives 479.
     */
    private static int minuteOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }

    /** Hides the pages and starts ServiceScreen in the given mode (1 screenshot, 2 record, 3 stop). */
    public static void startScreenService(ControlCenterManager manager, int mode) {
        // The pages start fading out before the screen service starts, and the mode travels in the
        // data_pkg extra.
        manager.hidePages();
        manager.service.startService(new Intent(manager.service, ServiceScreen.class).putExtra("data_pkg", mode));
    }
}
