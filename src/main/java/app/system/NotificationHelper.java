/*
 * Static wrappers around platform calls for notifications, vibration, StrictMode and receiver
 * registration, gathered in an abstract class that is never instantiated. Callers pass in the
 * builder, channel or service they already hold, and each method applies a single setting. Several
 * of the wrapped APIs exist only on newer API levels, so callers must guard these calls.
 */
package app.system;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.StrictMode;
import android.os.VibrationEffect;

import com.fensanor.icontrol.controlos.service.ServiceNotification;

import app.connectivity.FilterReceiver;

public abstract class NotificationHelper {

    public static Notification.Builder createBuilder(Context context, String CHANNEL_ID) {
        // This constructor, which takes a channel id, needs API 26 or later.
        return new Notification.Builder(context, CHANNEL_ID);
    }

    public static NotificationChannel createChannel(String CHANNEL_ID) {
        // Every channel made here gets the same visible name and low importance, which on the
        // platform means no sound.
        return new NotificationChannel(CHANNEL_ID, "iControl", NotificationManager.IMPORTANCE_LOW);
    }

    public static void enableLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    /** The screen-capture channel's lights (ServiceScreen). */
    public static void configureChannel(NotificationChannel channel) {
        enableLights(channel);
    }

    /** The screen-capture channel's light colour (ServiceScreen). */
    public static void configureChannelDisplay(NotificationChannel channel) {
        setBlueLight(channel);
    }

    public static VibrationEffect createOneShotVibration() {
        // A single 100 millisecond pulse at the device's default amplitude.
        return VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE);
    }

    public static void setBlueLight(NotificationChannel channel) {
        channel.setLightColor(Color.BLUE);
    }

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static void registerReceiver(ServiceNotification receiver, BroadcastReceiver broadcastReceiver, IntentFilter receiverFilter) {
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps away from the receiver; this
        // three-argument form needs API 26, and the flag needs API 33.
        receiver.registerReceiver(broadcastReceiver, receiverFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerFilteredReceiver(ServiceNotification receiver, FilterReceiver broadcastReceiver, IntentFilter receiverFilter) {
        // Same registration as above, for a FilterReceiver.
        receiver.registerReceiver(broadcastReceiver, receiverFilter, Context.RECEIVER_NOT_EXPORTED);
    }
}
