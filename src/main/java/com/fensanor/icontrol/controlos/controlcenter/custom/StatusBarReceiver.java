/*
 * Forwards every broadcast it receives unchanged to ViewStatusBar.updateStatus, which reads the
 * intent itself. The receiver keeps no state beyond the status bar it was built with.
 */
package com.fensanor.icontrol.controlos.controlcenter.custom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the battery and airplane-mode broadcasts to the control centre's status line.
 */
public final class StatusBarReceiver extends BroadcastReceiver {
    public final ViewStatusBar statusBar;

    public StatusBarReceiver(ViewStatusBar statusBar) {
        this.statusBar = statusBar;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.statusBar.updateStatus(intent);
    }
}
