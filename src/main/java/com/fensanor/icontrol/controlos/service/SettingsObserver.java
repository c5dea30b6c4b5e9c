/*
 * Passes content-change notifications to a SwitchTask. Only kind 2 reacts; every other kind
 * returns without doing anything.
 */
package com.fensanor.icontrol.controlos.service;

import android.database.ContentObserver;

import app.util.SwitchTask;

/**
 * The service's observer of Settings.System. Kind 2: any change (volume, brightness) runs
 * SwitchTask 27, which refreshes the music and volume views.
 */
public final class SettingsObserver extends ContentObserver {
    public final ServiceNotification service;
    public final int kind;

    public SettingsObserver(ServiceNotification service, int kind) {
        // Passing service.handler to super makes onChange run on that handler's thread; a null
        // service throws NullPointerException here.
        super(service.handler);
        this.service = service;
        this.kind = kind;
    }

    @Override
    public final void onChange(boolean selfChange) {
        switch (kind) {
            case 2:
                new SwitchTask(this, 27).run();
                return;
        }
    }
}
