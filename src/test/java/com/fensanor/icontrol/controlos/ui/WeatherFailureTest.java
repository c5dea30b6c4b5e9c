/*
 * Drives the weather screen into a failed download twice and checks both ways out of the failure
 * dialog. The static server and paused location thread are set up before each test and torn down
 * after it. failedDownload feeds a fix to one locating dialog and waits for the failure dialog.
 */
package com.fensanor.icontrol.controlos.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.dialog.WeatherDialog;

import com.fensanor.icontrol.controlos.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A failed download shows the weather dialog; retry asks for location again, close ends the screen. */
@RunWith(RobolectricTestRunner.class)
public class WeatherFailureTest {

    @Before
    public void setUp() throws Exception {
        // This has to come first: start writes weather_url itself, which would undo the override
        // below.
        WeatherHost.start();
        // The server answers 404 here.
        WeatherHost.prefs().edit().putString("weather_url", WeatherHost.server.baseUrl() + "/none").commit();
    }

    @After
    public void tearDown() {
        WeatherHost.stop();
    }

    /**
     * The request index picks a locating dialog in showing order: 0 for the screen's first
     * request, 1 for the one shown after the retry.
     */
    private static WeatherDialog failedDownload(ActivityWeather screen, int request) {
        WeatherHost.deliver(screen, WeatherHost.locating().get(request), 10.0, 20.0);
        WeatherHost.await(() -> WeatherHost.weatherDialog() != null);
        WeatherDialog dialog = WeatherHost.weatherDialog();
        assertEquals(screen.getString(R.string.weather_no_forecast), dialog.subtitle);
        return dialog;
    }

    @Test
    public void retryAsksAgainAndCloseEndsTheScreen() {
        WeatherHost.grantLocation();
        ActivityWeather screen = WeatherHost.open();
        WeatherDialog dialog = failedDownload(screen, 0);
        WeatherHost.tap(dialog.findViewById(R.id.desc));
        // Moves the main looper's clock 150 ms so work posted with a delay up to that runs before
        // the checks.
        WeatherHost.idleFor(150);
        assertFalse(dialog.isShowing());
        assertTrue(WeatherHost.locating().get(1).isShowing());
        assertFalse(screen.isFinishing());

        dialog = failedDownload(screen, 1);
        WeatherHost.tap(dialog.findViewById(R.id.forecast));
        WeatherHost.idleFor(150);
        assertFalse(dialog.isShowing());
        assertTrue(screen.isFinishing());
        // The failed download left nothing stored under item_weather.
        assertFalse(WeatherHost.prefs().contains("item_weather"));
    }
}
