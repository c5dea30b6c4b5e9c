/*
 * Static helpers shared by the notification-service tests; the private constructor keeps the class
 * from being instantiated. connect builds and creates ServiceNotification, calls
 * onListenerConnected and drains the main looper, and command delivers a start intent with a
 * numeric extra. windows lists what the shadow WindowManager currently holds, while swipe and
 * touch dispatch synthetic gestures. notification builds a StatusBarNotification for another
 * package.
 */
package com.fensanor.icontrol.controlos.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The host's part for the notification-service tests: binding the listener, windows, touches. */
final class NotificationHost {
    private NotificationHost() {
    }

    /** Creates the service and connects it, as Android does once notification access is granted. */
    static ServiceController<ServiceNotification> connect(boolean overlay) {
        // Sets the result Settings.canDrawOverlays reports before the service is created; every
        // shown caller passes true.
        ShadowSettings.setCanDrawOverlays(overlay);
        ServiceController<ServiceNotification> controller = Robolectric.buildService(ServiceNotification.class).create();
        controller.get().onListenerConnected();
        // Drains work posted during creation and connection, so callers can inspect the windows
        // and views straight away.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    static void command(ServiceNotification service, int id) {
        // The id rides under the key "data_id_notification", with flags 0 and start id 1.
        service.onStartCommand(new Intent(service, ServiceNotification.class).putExtra("data_id_notification", id), 0, 1);
    }

    /** The views in overlay windows now. */
    static List<View> windows() {
        Context context = RuntimeEnvironment.getApplication();
        // The list reflects the adds and removes made up to the moment of the call, so callers
        // read it again after each step.
        return ((ShadowWindowManagerImpl) Shadow.extract(context.getSystemService(WindowManager.class))).getViews();
    }

    static void swipe(View view, float dx, float dy) {
        // Every event shares down time t and the events come 10 ms apart; e.g. swipe(v, 0, 150)
        // goes down at (20, 400), moves through (20, 475) to (20, 550), and lifts there.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20f, 400f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 20f + dx / 2, 400f + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 20f + dx, 400f + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 20f + dx, 400f + dy, 0));
    }

    static void touch(View view) {
        // A down and an up at (5, 5), 50 ms apart and with no movement, so the view sees a tap.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5f, 5f, 0));
    }

    /** A notification from another app, with a content intent that opens that app's screen. */
    static StatusBarNotification notification(String pkg, int id, String title, long postTime) {
        Context context = RuntimeEnvironment.getApplication();
        // Using id as the request code keeps the PendingIntents distinct for each id, and the
        // action is the package plus ".OPEN", e.g. "org.example.mail.OPEN", which the mirror test
        // checks after a tap.
        PendingIntent open = PendingIntent.getActivity(context, id, new Intent(pkg + ".OPEN"), PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(context, "c").setContentTitle(title).setContentText(title + " text").setContentIntent(open).build();
        // The uid is 1000 with a null tag, and postTime is passed through, because the ordering
        // tests depend on it; the content text is the title plus " text", e.g. "First text".
        return new StatusBarNotification(pkg, pkg, id, null, 1000, 0, 0, notification, Process.myUserHandle(), postTime);
    }
}
