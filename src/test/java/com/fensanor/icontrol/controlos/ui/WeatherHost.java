/*
 * Static helpers shared by the weather tests, all run from the test thread against the main
 * looper. start and stop must bracket each test: start fills the static server, points weather_url
 * at it and pauses the location thread, and stop undoes both. open builds the screen from the
 * intent home records, and await, tap and idleFor move the main looper so the screen's posted work
 * runs.
 */
package com.fensanor.icontrol.controlos.ui;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.HandlerThread;
import android.os.Looper;

import app.connectivity.SwipeController;
import app.dialog.LoadingDialog;
import app.dialog.WeatherDialog;

import com.fensanor.icontrol.controlos.MainActivity;
import com.fensanor.icontrol.controlos.R;
import com.google.android.gms.internal.ads.vJ;
import com.google.android.gms.location.LocationServices;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import weatherserver.WeatherServer;

/**
 * The host's part for the weather screen: the weather server WeatherLoader is pointed at, the
 * location permission, and Play services' location service, which this host lacks (left alone it
 * answers "not available" from its own thread at no set time). It is kept from answering, so each
 * test gives the answer itself: a fix handed to the app's completion, or none.
 */
final class WeatherHost {
    private WeatherHost() {}

    /**
     * Null until start runs; tests read its baseUrl to build their own weather_url values.
     */
    static WeatherServer server;

    static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE; this is the same file BillingConnector.recordPurchase writes.
        return RuntimeEnvironment.getApplication().getSharedPreferences("sharedpreferences", 0);
    }

    static void start() throws IOException {
        server = WeatherServer.start();
        prefs().edit().putString("weather_url", server.baseUrl()).commit();
        locationService(true);
    }

    static void stop() {
        locationService(false);
        server.stop();
    }

    private static void locationService(boolean silent) {
        // Called only for its effect; if no GoogleApiHandler thread exists afterwards, the loop
        // below changes nothing.
        LocationServices.getFusedLocationProviderClient(RuntimeEnvironment.getApplication());
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof HandlerThread && thread.getName().equals("GoogleApiHandler")) {
                if (silent) {
                    // A paused looper holds its queued messages instead of running them, so the
                    // location service's answer never arrives.
                    shadowOf(((HandlerThread) thread).getLooper()).pause();
                } else {
                    shadowOf(((HandlerThread) thread).getLooper()).unPause();
                }
            }
        }
    }

    static void grantLocation() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Home's weather button (code 17), then the screen it starts. */
    static ActivityWeather open() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.tvSetting).performClick();
        // Robolectric records the started activity rather than launching it, so the screen is
        // built from this intent.
        Intent started = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(ActivityWeather.class, started).setup().get();
    }

    /** The "finding your location" dialogs shown so far, the first first. */
    static List<LoadingDialog> locating() {
        String text = RuntimeEnvironment.getApplication().getString(R.string.getting_location);
        List<LoadingDialog> shown = new ArrayList<>();
        // Shown dialogs stay in this list in showing order even once dismissed, so index 1 is the
        // second locating dialog.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only dialogs whose message equals the getting_location string count; other
            // LoadingDialogs are skipped.
            if (dialog instanceof LoadingDialog && text.equals(((LoadingDialog) dialog).message)) {
                shown.add((LoadingDialog) dialog);
            }
        }
        return shown;
    }

    static WeatherDialog weatherDialog() {
        Dialog latest = ShadowDialog.getLatestDialog();
        // Only the latest dialog counts, and only while showing; anything else gives null, which
        // keeps await polling.
        return latest instanceof WeatherDialog && latest.isShowing() ? (WeatherDialog) latest : null;
    }

    /** What Play services would deliver for the screen's request: a fix at lat, lon. */
    static void deliver(ActivityWeather screen, LoadingDialog dialog, double lat, double lon) {
        Location fix = new Location("fused");
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        new vJ(dialog, new SwipeController(screen, 4)).complete(fix, 0);
    }

    /** Runs the main looper until the condition holds; the download runs on its own thread. */
    static void await(BooleanSupplier condition) {
        // Up to 500 rounds with a 20 ms sleep each, about 10 seconds plus idle time, before the
        // test fails.
        for (int i = 0; i < 500; i++) {
            // Idling first lets results the worker thread posted to the main thread run before the
            // condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    static void tap(android.view.View view) {
        view.performClick();
        // idle runs only what is due now without moving the clock; delayed posts need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
