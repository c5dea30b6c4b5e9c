package com.google.android.gms.internal.measurement;

import android.database.ContentObserver;

import com.fensanor.icontrol.controlos.service.ServiceNotification;

import app.util.SwitchTask;

/**
 * App code that R8 filed under a measurement package name: the service's observer of
 * Settings.System. Kind 2: any change (volume, brightness) runs SwitchTask 27, which refreshes the
 * music and volume views; b is the ServiceNotification.
 */
public final class C1_2 extends ContentObserver {
    public final Object b;
    public final int kind;

    public C1_2(ServiceNotification service, int kind) {
        super(service.handler);
        this.b = service;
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
