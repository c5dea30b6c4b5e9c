/*
 * Checks how a stored forecast is shown and the table that maps condition codes to icons. A stored
 * item_weather of 20 °C with unit 1 in setting_weather must show as 68°, so unit 1 gives
 * Fahrenheit: 20 × 9 / 5 + 32 = 68. Each listed condition code must map to different day and night
 * icon names, and both must exist as non-empty PNGs under assets/weather.
 */
package com.fensanor.icontrol.controlos.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import converters.WeatherConditions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;

/** The stored weather, in the unit the settings say, with its condition icon. */
@RunWith(RobolectricTestRunner.class)
public class ShowWeatherTest {

    @Test
    public void showsTheStoredTemperatureInTheChosenUnitWithItsIcon() {
        // commit writes synchronously, so both keys are stored before the screen opens and reads
        // them.
        WeatherHost.prefs().edit()
                .putString("item_weather", "{\"current\":{\"temp_c\":20.0,\"is_day\":0,\"condition\":{\"text\":\"Clear\",\"code\":1000}}}")
                .putString("setting_weather", "{\"unit\":1}")
                .commit();
        ActivityWeather screen = WeatherHost.open();
        assertEquals("68°", screen.binding.textTemperature.getText().toString());
        // The condition icon is set asynchronously, so the test polls until a drawable is present.
        WeatherHost.await(() -> screen.binding.imageWeather.getDrawable() != null);
    }

    @Test
    public void everyConditionHasADayAndANightIcon() throws IOException {
        // Every code in this list, 9999 included, must have a distinct day and night icon.
        for (int code : new int[] {1000, 1003, 1006, 1030, 1063, 1066, 1087, 9999}) {
            String day = WeatherConditions.getWeatherIcon(code, true);
            String night = WeatherConditions.getWeatherIcon(code, false);
            assertNotEquals(day, night);
            for (String name : new String[] {day, night}) {
                try (InputStream icon = RuntimeEnvironment.getApplication().getAssets().open("weather/" + name + ".png")) {
                    // A first byte other than -1 shows the asset file is not empty.
                    assertNotEquals(-1, icon.read());
                }
            }
        }
        // Pins one concrete name: code 1000 by day maps to 113d.
        assertEquals("113d", WeatherConditions.getWeatherIcon(1000, true));
    }
}
