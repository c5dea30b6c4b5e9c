/*
 * Every role keeps its state in the two untyped fields o and p. Each method casts them to the
 * types its own constructor stored, so calling a method on an instance built by another
 * constructor throws ClassCastException. o stays null in the preference role. The preference
 * methods read keys from one SharedPreferences and decode JSON with Gson on each call, so nothing
 * is cached between calls.
 */
package com.google.android.gms.internal.ads;

import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.service.notification.StatusBarNotification;

import com.fensanor.icontrol.controlos.new_ads.item.ItemEnable;
import com.fensanor.icontrol.controlos.weather.ItemSettingWeather;
import com.fensanor.icontrol.controlos.weather.WeatherModel;
import com.google.gson.Gson;
import com.fensanor.icontrol.controlos.controlcenter.newview.PageManager;
import com.fensanor.icontrol.controlos.service.ServiceNotification;

import app.connectivity.NotificationPanel;
import app.connectivity.SwipeController;
import app.dialog.LoadingDialog;

/**
 * One class with several app roles, each built by its own constructor:
 * - the preference holder handed out by com.bumptech.glide.d_2.s(context): p is the
 *   SharedPreferences of the "sharedpreferences" file, s() the premium flag, getAdConfig() the ad config.
 * - the notification-action holder of the notification panel's adapter: o is the
 *   ServiceNotification, p the NotificationPanel (the panel).
 * - the completion of the weather screen's location request (permission.LocationSession): o is
 *   the LoadingDialog, p the SwipeController (kind 4) that takes the fix or the failure.
 */
public final class vJ {
    public final Object p;

    public vJ(SharedPreferences preferences) {
        this.p = preferences;
    }

    /** Premium: only read here; the app never writes it (only a test's purchase on the billing stand-in does). */
    public final boolean s() {
        return ((SharedPreferences) this.p).getBoolean("premium", false);
    }

    /**
     * The ad config: every ad place on, number at its default (50). No remote config reaches the
     * app, so these are the values the ad code runs with.
     */
    public final ItemEnable getAdConfig() {
        // Builds a new object on every call; no preference value feeds into it.
        return new ItemEnable("com.fensanor.icontrol.controlos", true, true, true, true, true, true, 0, 128, null);
    }

    /** The stored weather ("item_weather"), or null when none was loaded. */
    public final WeatherModel getWeatherModel() {
        String json = ((SharedPreferences) this.p).getString("item_weather", null);
        // Parses anew on each call, so two calls return distinct objects. A malformed stored
        // string makes fromJson throw JsonSyntaxException.
        return json == null ? null : new Gson().fromJson(json, WeatherModel.class);
    }

    /** The weather display settings ("setting_weather"), or the defaults when none were saved. */
    public final ItemSettingWeather getWeatherSetting() {
        String json = ((SharedPreferences) this.p).getString("setting_weather", null);
        // With no saved key, the no-arg constructor supplies the field defaults: enabled, style 0,
        // metric, whole degrees, medium size.
        return json == null ? new ItemSettingWeather() : new Gson().fromJson(json, ItemSettingWeather.class);
    }

    /** The weather screen's refresh gate: true unless weather was loaded in the last 30 minutes. */
    public final boolean isWeatherStale() {
        // Example: a load 20 minutes ago gives 1,200,000 ms, under 1,800,000, so the result is
        // false. Never loaded leaves the default 0, so the difference is the whole clock value and
        // the result is true.
        return System.currentTimeMillis() - ((SharedPreferences) this.p).getLong("time_load_weathers", 0L) >= 1800000L;
    }

    /** The premium read of the widgets (ViewWidget): the same flag as s(). */
    public final boolean isActive() {
        return s();
    }

    public Object o;

    public vJ(ServiceNotification service, NotificationPanel panel) {
        this.o = service;
        this.p = panel;
    }

    /** A tapped notification card: its content intent is sent and the panel closes. */
    public final void handleNotification(StatusBarNotification sbn) {
        PendingIntent contentIntent = sbn.getNotification().contentIntent;
        // Without a content intent the send is skipped. A CanceledException is swallowed. Either
        // way the panel still closes below.
        if (contentIntent != null) {
            try {
                contentIntent.send();
            } catch (PendingIntent.CanceledException ignored) {
            }
        }
        ((NotificationPanel) this.p).panelController.close();
    }

    public vJ(LoadingDialog loadingDialog, SwipeController controller) {
        this.o = loadingDialog;
        this.p = controller;
    }

    /** Location-completion role: the loading dialog closes, then a fix (or, when null, the failure reason) goes to the controller. */
    public final void complete(Location location, int reason) {
        ((LoadingDialog) this.o).dismiss();
        // reason is read only when location is null. The dialog has already closed by then, on
        // success and failure alike.
        if (location != null) {
            ((SwipeController) this.p).onLocationFix(location);
        } else {
            ((SwipeController) this.p).onFailure(reason);
        }
    }

    /** The page manager's touch helper (PageManager.touchHelper): o is the context, p the page manager. */
    public vJ(Context context, PageManager pageManager) {
        this.o = context;
        this.p = pageManager;
    }
}
