/*
 * Starts the weather screen with no location permission: the hint text shows and no locating
 * dialog exists. Granting and then tapping the hint hides it and opens a loading dialog.
 * Delivering a fix must close the dialog, store item_weather and a positive time_load_weathers,
 * and show the current temperature as itemSettingWeather formats it. Opening the screen again
 * right away must not add a second locating dialog.
 */
package com.fensanor.icontrol.controlos.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.dialog.LoadingDialog;

import com.bumptech.glide.d_2;
import com.fensanor.icontrol.controlos.weather.WeatherModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Once location is allowed from the hint, a fix is asked for, its forecast downloaded,
 * stored and shown; within the next half hour the screen does not ask again.
 */
@RunWith(RobolectricTestRunner.class)
public class RefreshWeatherTest {

    @Before
    public void setUp() throws Exception {
        WeatherHost.start();
    }

    @After
    public void tearDown() {
        WeatherHost.stop();
    }

    @Test
    public void theHintAsksForLocationThenTheWeatherIsFetchedStoredAndShown() {
        ActivityWeather screen = WeatherHost.open();
        assertEquals(View.VISIBLE, screen.binding.textPermission.getVisibility());
        // Without the grant, opening the screen must not ask for a fix.
        assertTrue(WeatherHost.locating().isEmpty());

        // Granted before the tap, so the hint's request finds the permission already held.
        WeatherHost.grantLocation();
        WeatherHost.tap(screen.binding.textPermission);
        assertEquals(View.GONE, screen.binding.textPermission.getVisibility());
        LoadingDialog loading = WeatherHost.locating().get(0);
        assertTrue(loading.isShowing());

        WeatherHost.deliver(screen, loading, 48.85, 2.35);
        WeatherHost.await(() -> WeatherHost.prefs().contains("item_weather"));
        assertFalse(loading.isShowing());
        // 0 is the default when the key is unset, so a positive value shows the load time was
        // stored.
        assertTrue(WeatherHost.prefs().getLong("time_load_weathers", 0) > 0);
        WeatherModel model = d_2.s(screen).getWeatherModel();
        // The expected text comes from the screen's own formatter, so this holds in either
        // temperature unit.
        assertEquals(screen.itemSettingWeather.formatTemperature(model.getCurrent().getTemp()), screen.binding.textTemperature.getText().toString());

        WeatherHost.open();
        // Still one dialog: the reopened screen used the stored forecast and did not ask for a
        // fix.
        assertEquals(1, WeatherHost.locating().size());
    }
}
