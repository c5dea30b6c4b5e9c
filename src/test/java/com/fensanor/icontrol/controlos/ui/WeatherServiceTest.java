/*
 * Checks the forecast the screen downloads from the local server once a fix is delivered. Two
 * clock readings bracket the request, and the current weather must equal one hour the request
 * could have fallen in.
 */
package com.fensanor.icontrol.controlos.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.d_2;
import com.fensanor.icontrol.controlos.weather.WeatherModel;
import com.fensanor.icontrol.controlos.weather.model.ForecastDay;
import com.fensanor.icontrol.controlos.weather.model.Hour;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The local weather server answers the screen's download with a week of forecast for the
 * asked place, today's hours holding the weather now.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherServiceTest {

    @Before
    public void setUp() throws Exception {
        WeatherHost.start();
    }

    @After
    public void tearDown() {
        WeatherHost.stop();
    }

    @Test
    public void theServerAnswersAWeekForThePlaceAndTheClock() {
        WeatherHost.grantLocation();
        ActivityWeather screen = WeatherHost.open();
        // Unix seconds, truncated by the division, read just before and after the request so the
        // check below tolerates its duration.
        long before = System.currentTimeMillis() / 1000;
        WeatherHost.deliver(screen, WeatherHost.locating().get(0), -33.87, 151.21);
        // The stored item_weather marks the end of the download on its worker thread.
        WeatherHost.await(() -> WeatherHost.prefs().contains("item_weather"));

        long after = System.currentTimeMillis() / 1000;

        WeatherModel model = d_2.s(screen).getWeatherModel();
        assertEquals("-33.87, 151.21", model.getLocation().getName());
        assertEquals(7, model.getForecast().getDays().size());
        ForecastDay today = model.getForecast().getDays().get(0);
        assertEquals(24, today.getHours().size());
        // The weather now is that of the hour the request fell in.
        boolean found = false;
        for (Hour hour : today.getHours()) {
            // An hour starting at t covers t to t + 3600 and qualifies if that span overlaps
            // before..after. With before = 1000 and after = 1002, the hour at 0 qualifies and the
            // hour at 3600 does not; a request across an hour boundary lets two hours qualify, and
            // either may match.
            boolean thisHour = hour.getTime() <= after && before < hour.getTime() + 3600;
            found |= thisHour && hour.getTemp() == model.getCurrent().getTemp() && hour.getCondition().equals(model.getCurrent().getCondition());
        }
        assertTrue(found);
        assertTrue(today.getSunrise() < today.getSunset());
    }
}
