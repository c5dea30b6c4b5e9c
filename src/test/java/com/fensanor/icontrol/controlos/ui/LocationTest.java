/*
 * Runs the weather screen through WeatherHost, with location granted before each test and
 * WeatherHost.stop called after it. One case hands the first locating dialog a fix, waits until
 * item_weather is stored, and checks the model's coordinates. The other advances the clock to 19.9
 * s and then to 20 s with no fix: the loading dialog must be showing and no weather dialog present
 * at the first point, then closed, with the no-location subtitle, at the second.
 */
package com.fensanor.icontrol.controlos.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.dialog.LoadingDialog;

import com.bumptech.glide.d_2;
import com.fensanor.icontrol.controlos.R;
import com.fensanor.icontrol.controlos.weather.WeatherModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Play services' location service is not on this host. A fix handed to the app's completion
 * gets the forecast of that place; with no answer the request ends after 20 s.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    @Before
    public void setUp() throws Exception {
        WeatherHost.start();
        // Granted in setUp so opening the screen asks for a fix at once; RefreshWeatherTest covers
        // the path without the grant.
        WeatherHost.grantLocation();
    }

    @After
    public void tearDown() {
        WeatherHost.stop();
    }

    @Test
    public void aFixGetsTheForecastOfThatPlace() {
        ActivityWeather screen = WeatherHost.open();
        // The first loading dialog is the one open created for the location request.
        WeatherHost.deliver(screen, WeatherHost.locating().get(0), 59.91, 10.75);
        // item_weather appearing in the preferences shows the forecast was downloaded and stored.
        WeatherHost.await(() -> WeatherHost.prefs().contains("item_weather"));
        WeatherModel model = d_2.s(screen).getWeatherModel();
        // A delta of 0.0 requires the fix's exact coordinates to reach the model unchanged.
        assertEquals(59.91, model.getLocation().getLat(), 0.0);
        assertEquals(10.75, model.getLocation().getLon(), 0.0);
    }

    @Test
    public void noAnswerEndsTheRequestAfter20Seconds() {
        ActivityWeather screen = WeatherHost.open();
        LoadingDialog loading = WeatherHost.locating().get(0);
        // 19 900 ms is 100 ms short of the timeout, so the request must still be running.
        WeatherHost.idleFor(19900);
        assertTrue(loading.isShowing());
        assertNull(WeatherHost.weatherDialog());

        // Another 100 ms reaches exactly 20 000 ms, when the request must end.
        WeatherHost.idleFor(100);
        assertFalse(loading.isShowing());
        assertEquals(screen.getString(R.string.weather_no_location), WeatherHost.weatherDialog().subtitle);
    }
}
