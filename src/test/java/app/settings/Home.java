/*
 * Test helpers for the home screen. They start MainActivity under Robolectric, open its settings
 * pages by tapping home buttons, tap views, and record the ids broadcast locally. Each tap and
 * each open ends with idle, so fragment transactions and short animations finish before a test
 * asserts. broadcasts must be called before the actions whose ids it should see, since it collects
 * only from registration on.
 */
package app.settings;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fensanor.icontrol.controlos.MainActivity;
import com.fensanor.icontrol.controlos.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** The home screen as the launcher leaves it, and what its settings pages tell the service. */
public final class Home {
    private Home() {
    }

    public static MainActivity start() {
        // setup drives the activity through create, start and resume, leaving it visible.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a home button and returns the settings page it put into the content area. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T open(MainActivity home, int buttonId) {
        home.findViewById(buttonId).performClick();
        idle();
        // The unchecked cast returns whatever fragment sits in layContent, so a wrong T fails only
        // when the caller uses the result.
        return (T) home.getSupportFragmentManager().findFragmentById(R.id.layContent);
    }

    /** Collects the ids broadcast to ServiceNotification's receiver from now on. */
    public static List<Integer> broadcasts(Context context) {
        List<Integer> ids = new ArrayList<>();
        // Registration goes through LocalBroadcastManager, so only in-process local broadcasts
        // reach the list.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // -1 marks a broadcast that lacks the id extra.
                ids.add(intent.getIntExtra("data_id_notification", -1));
            }
        }, new IntentFilter("data_id_notification"));
        return ids;
    }

    public static void tap(View view) {
        view.performClick();
        idle();
    }

    /** Runs what the main thread has due, with time for the switches' 500 ms animation. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
