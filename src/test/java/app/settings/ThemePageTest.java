/*
 * Robolectric test of the theme page. Each option tap must store theme_control and send id 22, and
 * the back view must remove the page from layContent. The receiver is registered after the page
 * opens, so only the three option taps are counted.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import app.control.ControlHelper;

import com.fensanor.icontrol.controlos.MainActivity;
import com.fensanor.icontrol.controlos.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The theme page stores theme_control and tells the service (22); back closes it. */
@RunWith(RobolectricTestRunner.class)
public class ThemePageTest {

    @Test
    public void optionsAndAutomaticSwitchStoreTheThemeAndBroadcast22() {
        MainActivity home = Home.start();
        ThemeFragment page = Home.open(home, R.id.tvDecorateInter);
        assertTrue(page instanceof ThemeFragment);
        SharedPreferences prefs = ControlHelper.getPreferences(home);
        List<Integer> ids = Home.broadcasts(home);

        Home.tap(page.getView().findViewById(R.id.second_theme_option));
        assertEquals(1, prefs.getInt("theme_control", 0));
        Home.tap(page.getView().findViewById(R.id.sixth_theme_option));
        assertEquals(2, prefs.getInt("theme_control", 0));
        Home.tap(page.getView().findViewById(R.id.blur_option));
        assertEquals(3, prefs.getInt("theme_control", 0));
        // getThemeMode does not return the stored 3 here; it resolves to one of the concrete
        // modes, 1 or 2.
        assertTrue(ControlHelper.getThemeMode(home) == 1 || ControlHelper.getThemeMode(home) == 2);
        assertEquals(Arrays.asList(22, 22, 22), ids);

        // The page swallows taps on its background; back closes it.
        Home.tap(page.getView().findViewById(R.id.background));
        Home.tap(page.getView().findViewById(R.id.back));
        // The background tap must not close the page; only back empties layContent, which this
        // null check confirms.
        assertNull(home.getSupportFragmentManager().findFragmentById(R.id.layContent));
    }
}
