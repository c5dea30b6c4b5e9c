/*
 * Seeds a stored current weather of 21.25 °C, opens the weather screen and taps its labels one at
 * a time, checking each label's new text, the temperature it affects and the settings read back.
 * No server or location handling is started here.
 */
package com.fensanor.icontrol.controlos.ui;

import static org.junit.Assert.assertEquals;

import com.bumptech.glide.d_2;
import com.fensanor.icontrol.controlos.custom.MyText;
import com.fensanor.icontrol.controlos.weather.ItemSettingWeather;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each label cycles its own setting, which is stored and shown at once. */
@RunWith(RobolectricTestRunner.class)
public class WeatherSettingsTest {

    /**
     * Returns the label's text right after the click and idle, so each assertion sees what that
     * one tap shows.
     */
    private static String tap(MyText label) {
        WeatherHost.tap(label);
        return label.getText().toString();
    }

    @Test
    public void eachLabelCyclesAndShowsItsOwnSetting() {
        WeatherHost.prefs().edit()
                .putString("item_weather", "{\"current\":{\"temp_c\":21.25,\"is_day\":1,\"condition\":{\"text\":\"Rain\",\"code\":1063}}}")
                .commit();
        ActivityWeather screen = WeatherHost.open();
        assertEquals("On", screen.binding.textUnit.getText().toString());
        assertEquals("21°", screen.binding.textTemperature.getText().toString());

        assertEquals("Off", tap(screen.binding.textUnit));
        assertEquals("Style 2", tap(screen.binding.textTheme));
        // 21.25 °C is 70.25 °F, shown whole as 70 and, after the next tap, with one decimal as
        // 70.3.
        assertEquals("°F, mph", tap(screen.binding.textFont));
        assertEquals("70°", screen.binding.textTemperature.getText().toString());
        assertEquals("One decimal", tap(screen.binding.textFontSize));
        assertEquals("70.3°", screen.binding.textTemperature.getText().toString());
        assertEquals("Large", tap(screen.binding.textProvider));
        // The size cycles past Large back to Small, which is stored below as 0.
        assertEquals("Small", tap(screen.binding.textProvider));

        ItemSettingWeather stored = d_2.s(screen).getWeatherSetting();
        assertEquals(false, stored.isEnabled());
        assertEquals(1, stored.getStyle());
        assertEquals(1, stored.getUnit());
        assertEquals(1, stored.getFormat());
        assertEquals(0, stored.getSize());

        // Style steps 0, 1, 2, 3 and back to 0; unit and format toggle.
        tap(screen.binding.textTheme);
        tap(screen.binding.textTheme);
        // Stored style 1 showed as Style 2, so the label is the index plus one: the two taps above
        // reach 2 and 3, and this one wraps to 0, shown as Style 1.
        assertEquals("Style 1", tap(screen.binding.textTheme));
        assertEquals("°C, km/h", tap(screen.binding.textFont));
        assertEquals("Whole degrees", tap(screen.binding.textFontSize));
        // Back in Celsius with whole degrees, 21.25 shows as 21° again.
        assertEquals("21°", screen.binding.textTemperature.getText().toString());
    }
}
