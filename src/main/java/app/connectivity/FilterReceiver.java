/*
 * One receiver class serves two registrations, chosen by kind. Kind 0 passes the intent straight
 * to the service's onStartCommand with zero flags and start id. Every other kind matches the
 * action against the system events and calls the service's control centre and panel, skipping
 * whichever is null.
 */
package app.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fensanor.icontrol.controlos.service.ServiceNotification;

/**
 * The service's receivers. Kind 0 takes the settings pages' local "data_id_notification"
 * broadcasts and runs them as the service's start commands. Kind 1 takes the system events: screen
 * off hides the overlays, wallpaper and configuration changes reload them, time changes update the
 * panel clock and night shift.
 */
public final class FilterReceiver extends BroadcastReceiver {
    public final ServiceNotification service;
    public final int kind;

    public FilterReceiver(ServiceNotification service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 0:
                service.onStartCommand(intent, 0, 0);
                return;
            default:
                String action = intent.getAction();
                // Both are read from the service on every broadcast and either may be null, so
                // each is checked before use.
                ControlCenterManager controlCenter = service.controlCenterView;
                NotificationPanel panel = service.notificationView;
                if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    if (controlCenter != null) {
                        controlCenter.hidePages();
                    }
                    if (panel != null) {
                        panel.panelController.reset();
                    }
                } else if (Intent.ACTION_WALLPAPER_CHANGED.equals(action) || "android.intent.action.SET_WALLPAPER".equals(action)) {
                    service.refreshWallpaper();
                } else if (Intent.ACTION_CONFIGURATION_CHANGED.equals(action)) {
                    if (controlCenter != null) {
                        controlCenter.reload();
                    }
                    if (panel != null) {
                        panel.reload();
                    }
                } else if (Intent.ACTION_TIME_TICK.equals(action) || Intent.ACTION_TIME_CHANGED.equals(action)) {
                    if (panel != null) {
                        panel.notificationAdapter.notifyItemChanged(0);
                    }
                    if (controlCenter != null) {
                        controlCenter.updateNightShift();
                    }
                }
        }
    }
}
