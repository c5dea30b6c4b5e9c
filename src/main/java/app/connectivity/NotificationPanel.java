/*
 * Manages the panel's one overlay window, which is resized rather than replaced. update() sizes it
 * to the strip from closedParams while closed, and to the full screen while open. reload()
 * rebuilds closedParams and the strip's look, then resizes; open() expands the window and slides
 * the content in. updateNotifications regroups the current notifications by app in the adapter's
 * SortedList.
 */
package app.connectivity;

import android.content.SharedPreferences;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.bumptech.glide.Glide;
import com.fensanor.icontrol.controlos.R;
import com.fensanor.icontrol.controlos.service.ServiceNotification;
import com.google.android.gms.internal.ads.vJ;

import app.control.ControlHelper;
import app.control.TorchController;
import app.controlcenter.MultiCallbacks;
import app.controlcenter.SwipeTouchListener;
import app.controlcenter.pages.ActionClickListener;
import app.controlcenter.pages.NotificationAdapter;
import app.controlcenter.pages.PageClickListener;
import app.gesture.SwipeTracker;
import app.system.AppNotificationGroup;

/**
 * The notification panel. Closed, its window is only the pull strip at the edge
 * the orientation page stored; a touch on the strip opens it full screen, sliding down the clock,
 * the notification list, the torch and camera buttons over the blurred wallpaper. A fling up on
 * its bottom bar closes it again (SwipeTouchListener and GestureListener mode 0).
 */
public final class NotificationPanel {
    public final ServiceNotification service;
    public final TorchController torch;
    public final WindowManager windowManager;
    public final View view;
    public final WindowManager.LayoutParams layoutParams;
    /**
     * True only if the constructor added the window; update() pushes new params only while it is
     * set.
     */
    public boolean attached;
    /** Set while the orientation settings page is open: the strip is drawn opaque. */
    public boolean visible;
    /**
     * Chooses between the strip layout and the open layout in update().
     */
    public boolean opened;
    public final SwipeController panelController;
    public final SwipeTracker handle;
    public final View contentView;
    public final ImageView iconView;
    public final ImageView icon;
    public final RecyclerView recyclerView;
    public final NotificationAdapter notificationAdapter;
    /**
     * The strip's params from handleParams; only their width, height and gravity are copied into
     * layoutParams.
     */
    public WindowManager.LayoutParams closedParams;

    public NotificationPanel(ServiceNotification service, TorchController torch) {
        this.service = service;
        this.torch = torch;
        this.windowManager = service.getSystemService(WindowManager.class);
        this.view = LayoutInflater.from(service).inflate(R.layout.layout_notification_panel, null);
        this.contentView = this.view.findViewById(R.id.panel_content);
        this.iconView = this.view.findViewById(R.id.panel_wallpaper);
        this.icon = this.view.findViewById(R.id.panel_flash);
        this.recyclerView = this.view.findViewById(R.id.panel_list);
        // SwipeController of kind 1 holds this panel, and the SwipeTracker built on it becomes the
        // strip itself.
        this.panelController = new SwipeController(this, 1);
        this.handle = new SwipeTracker(service, this.panelController);
        ((FrameLayout) this.view).addView(this.handle, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        this.notificationAdapter = new NotificationAdapter(ControlHelper.getThemeMode(service), new vJ(service, this));
        this.recyclerView.setLayoutManager(new LinearLayoutManager(service));
        this.recyclerView.setAdapter(this.notificationAdapter);
        this.view.findViewById(R.id.panel_close_bar).setOnTouchListener(new SwipeTouchListener(service, new MultiCallbacks(this, 30)));
        this.icon.setOnClickListener(new PageClickListener(torch, 25));
        this.view.findViewById(R.id.panel_camera).setOnClickListener(new ActionClickListener(this, 5, service));

        // Starts at 0 by 0; reload() below copies in the strip size before the window is added.
        this.layoutParams = ControlCenterManager.overlayParams(0, 0, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // attached is still false here, so this reload's update() changes only the views and
        // params, and addView then uses those params.
        reload();
        SharedPreferences preferences = ControlHelper.getPreferences(service);
        // The same gate as the control handle, with ena_notification in place of ena_control.
        if (Settings.canDrawOverlays(service) && preferences.getBoolean("ena_control_center", true) && preferences.getBoolean("ena_notification", true)) {
            this.attached = true;
            try {
                this.windowManager.addView(this.view, this.layoutParams);
            } catch (Exception ignored) {
            }
        }
    }

    /** Rebuilds the pull strip from the stored orientation, size and colour. */
    public final void reload() {
        this.closedParams = ControlCenterManager.handleParams(service, ControlHelper.getPreferences(service).getInt("orientation_notification", 3));
        this.handle.setBackground(ControlCenterManager.handleDrawable(service, visible));
        // While closed, the new strip params apply at once; while open, they wait until update()
        // runs in the closed state.
        update();
    }

    /** Re-themes the list (theme_control: 1 light, 2 dark). */
    public final void refreshLayout() {
        // theme is set before notifyDataSetChanged, so every rebound row reads the new value.
        this.notificationAdapter.theme = ControlHelper.getThemeMode(service);
        this.notificationAdapter.notifyDataSetChanged();
    }

    /** Sizes the window for the current state: the whole screen while open, else the strip. */
    public final void update() {
        // Content and strip are always opposite: one VISIBLE, the other GONE.
        this.contentView.setVisibility(this.opened ? View.VISIBLE : View.GONE);
        this.handle.setVisibility(this.opened ? View.GONE : View.VISIBLE);
        if (this.opened) {
            this.layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            this.layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            this.layoutParams.gravity = Gravity.TOP | Gravity.START;
        } else {
            // Clears any translation left on the content, so the next open starts from a known
            // place.
            this.contentView.setTranslationY(0f);
            this.layoutParams.width = this.closedParams.width;
            this.layoutParams.height = this.closedParams.height;
            this.layoutParams.gravity = this.closedParams.gravity;
        }
        // Without a window, only the params change; they take effect if the window is added later.
        if (this.attached) {
            try {
                this.windowManager.updateViewLayout(this.view, this.layoutParams);
            } catch (Exception ignored) {
            }
        }
    }

    /** Opens the panel full screen and slides its content down from the top. */
    public final void open() {
        // A second open while already open is ignored, so the slide does not restart.
        if (this.opened) {
            return;
        }
        this.opened = true;
        // The window goes full screen before the slide starts, so the moving content is not
        // clipped to the strip.
        update();
        this.notificationAdapter.notifyItemChanged(0);
        // The content starts one screen height above, e.g. −2400 pixels on a 2400-pixel-tall
        // display, and slides to 0 in 300 ms.
        this.contentView.setTranslationY(-service.getResources().getDisplayMetrics().heightPixels);
        this.contentView.animate().translationY(0f).setDuration(300L).start();
    }

    /** Fills the list from the given notifications, one group per app; media-style and empty ones are left out. */
    public final void updateNotifications(StatusBarNotification[] notifications) {
        SortedList<AppNotificationGroup> list = this.notificationAdapter.notifications;
        // Batching merges the clear and all the adds into one set of adapter notifications.
        list.beginBatchedUpdates();
        list.clear();
        // An empty group is added every time, so the list is never empty, even when there are no
        // notifications.
        list.add(new AppNotificationGroup());
        if (notifications != null) {
            for (StatusBarNotification sbn : notifications) {
                String template = sbn.getNotification().extras.getString("android.template");
                // Media-style templates are matched in lower case; a notification with no template
                // passes this test, and only those with no content are skipped.
                if ((template != null && template.toLowerCase().contains("mediastyle")) || NotificationAdapter.hasNoContent(sbn)) {
                    continue;
                }
                AppNotificationGroup group = null;
                for (int i = 0; i < list.size(); i++) {
                    if (sbn.getPackageName().equals(list.get(i).packageName)) {
                        // The group is taken out before it changes. SortedList needs a changed
                        // item removed and added again to keep its order.
                        group = list.removeItemAt(i);
                        break;
                    }
                }
                if (group != null) {
                    group.addNotification(sbn);
                } else {
                    group = new AppNotificationGroup(service, sbn);
                }
                // Every kept notification re-adds its group, so three notifications from one
                // package and one from another leave three entries: two groups and the empty one.
                list.add(group);
            }
        }
        list.endBatchedUpdates();
    }

    /** Stops what the panel runs before the service drops it. */
    public final void destroy() {
        // Cancelling the slide stops it from animating a view that is about to be dropped.
        this.contentView.animate().cancel();
        // The image request on iconView is cleared through the application context, releasing what
        // Glide holds for it.
        Glide.with(service.getApplicationContext()).clear(this.iconView);
    }
}
