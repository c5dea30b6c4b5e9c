/*
 * Every broadcast runs the same full updateConnectionStatus, whatever its action or extras, so the
 * filter it is registered with alone decides which changes count.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.connectivity.ControlCenterManager;

/**
 * Registered by ControlCenterManager for Wi-Fi, Bluetooth, airplane mode, ringer, sync and
 * location changes; each one recolours the connectivity tiles.
 */
public final class StateReceiver extends BroadcastReceiver {
    public final ControlCenterManager manager;

    public StateReceiver(ControlCenterManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.manager.pageManager.updateConnectionStatus();
    }
}
