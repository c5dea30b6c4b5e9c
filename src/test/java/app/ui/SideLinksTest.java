/*
 * Taps each side icon on the home screen and checks the intent the activity started. These are two
 * store links, one built from the package name, a chooser wrapping share text, an email SENDTO and
 * a policy link. Then Robolectric is made to check for a resolving activity, so none resolves, and
 * each failure must show its own toast.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.settings.Home;

import com.fensanor.icontrol.controlos.MainActivity;
import com.fensanor.icontrol.controlos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The home side links start their intents, and say so when nothing handles them. */
@RunWith(RobolectricTestRunner.class)
public class SideLinksTest {

    @Test
    public void linksStartTheirIntentsOrToast() {
        MainActivity home = Home.start();
        String pkg = home.getPackageName();
        assertEquals("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID", started(home, R.id.ivBrightness).getDataString());
        assertEquals("market://details?id=" + pkg, started(home, R.id.ivWifi).getDataString());
        // The hotspot icon starts a chooser; the real share intent sits in its EXTRA_INTENT, with
        // the package's store link as the text.
        Intent share = started(home, R.id.ivHotspot).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=" + pkg, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Intent.ACTION_SENDTO, started(home, R.id.ivBluetooth).getAction());
        assertEquals("https://policy.example/control-center-policy.html", started(home, R.id.ivData).getDataString());

        // With checkActivities(true), startActivity throws ActivityNotFoundException for any
        // intent no activity handles, which is what drives the two toasts below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Home.tap(home.findViewById(R.id.ivBluetooth));
        assertEquals(home.getString(R.string.no_email_app), ShadowToast.getTextOfLatestToast());
        Home.tap(home.findViewById(R.id.ivBrightness));
        // The web link's failure shows the generic message, while the email link has its own
        // message.
        assertEquals(home.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Taps the view and pops one intent from the shadow's queue, or null if nothing was started;
     * an earlier start left unread would be returned in its place.
     */
    private static Intent started(MainActivity home, int id) {
        Home.tap(home.findViewById(id));
        return shadowOf(home).getNextStartedActivity();
    }
}
