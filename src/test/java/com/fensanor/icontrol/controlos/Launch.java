/*
 * Walks the app from its launcher activity through every app activity it starts, saving a picture
 * of each screen. For each intent it builds and resumes the activity, idles the main looper,
 * records and saves its decor view, and asks next() for the following intent. next() answers
 * settings pages through allow(), taps enabled onboarding rows or lets a second pass. When the
 * chain ends, each listener service that allow() connected gets one more second. Then every window
 * it added that is not an activity's decor is saved.
 */
package com.fensanor.icontrol.controlos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.control.ControlHelper;

import com.fensanor.icontrol.controlos.service.ServiceNotification;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import weatherserver.WeatherServer;

/**
 * The start command, not a test (its name matches no surefire include; run it with
 * {@code -Dtest=Launch}). Robolectric plays the device: it launches the manifest's launcher
 * activity and every activity the app starts after it. The system settings pages the onboarding
 * opens are answered as Android would once the user allows there (the grant that page is for, then
 * back to the app), the enabled onboarding row being tapped as the user would. Once notification
 * access is granted it creates and connects ServiceNotification, as Android binds a notification
 * listener. Each screen and each overlay window is saved as a PNG under target/screens/. The
 * weather stand-in server runs meanwhile, with the app's weather setting pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {
    /**
     * The shared Robolectric application; its package name separates the app's own intents from
     * system pages.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by allow() during the chain and walked only after it ends.
     */
    private final List<ServiceNotification> listeners = new ArrayList<>();
    /**
     * Activity decor views, kept so the window pass after the chain saves only the services' own
     * windows.
     */
    private final List<View> screenWindows = new ArrayList<>();
    /**
     * A running count used as the file-name prefix, so the PNGs sort in the order they were saved.
     */
    private int screens;

    @Test
    public void start() throws Exception {
        WeatherServer weather = WeatherServer.start();
        try {
            // commit() writes synchronously, so the URL is stored before the first activity can
            // read it.
            ControlHelper.getPreferences(app).edit().putString("weather_url", weather.baseUrl()).commit();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // Ends only when next() returns null, that is, when an activity started no app
            // activity within its ten rounds.
            while (intent != null) {
                // The class is loaded by name from the intent's component, so Robolectric builds
                // the exact activity the app asked for, with the intent it sent.
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                // Idling runs what the lifecycle posted, so the saved frame shows the settled
                // screen.
                shadowOf(Looper.getMainLooper()).idle();
                screenWindows.add(activity.getWindow().getDecorView());
                save(type.getSimpleName(), activity.getWindow().getDecorView());
                intent = next(activity);
            }
            for (ServiceNotification service : listeners) {
                // One more second of looper time for each service lets its delayed window work run
                // before the windows are read.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                WindowManager windows = (WindowManager) service.getSystemService(WindowManager.class);
                int n = 0;
                // The window manager's shadow lists every view added to it; the counter n restarts
                // for each service.
                for (View window : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
                    if (!screenWindows.contains(window)) {
                        save("ServiceNotification-window" + (++n), window);
                    }
                }
            }
        } finally {
            // Runs even if a screen fails, so the server never outlives the run.
            weather.stop();
        }
    }

    /**
     * The next activity of the app that this one starts, waiting out its timers (up to 10 s), or
     * null when it starts none.
     */
    private Intent next(Activity activity) {
        // Each of at most ten rounds does one thing: it returns an app intent, answers a foreign
        // one, taps a row, or idles one second. A settings answer also uses up a round, so the
        // looper waits ten seconds at most.
        ShadowActivity shadow = shadowOf(activity);
        for (int second = 0; second < 10; second++) {
            Intent started = shadow.getNextStartedActivity();
            // Only a component in this package counts as the next screen; implicit settings
            // actions have no component and fall through.
            if (started != null && started.getComponent() != null
                    && app.getPackageName().equals(started.getComponent().getPackageName())) {
                return started;
            }
            if (started != null) {
                // A system settings page: the user allows there and comes back.
                allow(started);
                // receiveResult hands RESULT_OK to the activity's onActivityResult with the
                // request code the start used, as a return from settings would.
                shadow.receiveResult(started, Activity.RESULT_OK, null);
                continue;
            }
            // A tap is the round's action, so no idle follows it; the next round picks up whatever
            // the click started.
            if (!tapEnabledRow(activity)) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
        }
        return null;
    }

    /** The user's tap on the onboarding row that is waiting for its grant. */
    private static boolean tapEnabledRow(Activity activity) {
        // The rows are tried in this order, and at most one is tapped per round.
        for (int id : new int[]{R.id.layout_write_settings, R.id.layout_over_other_apps, R.id.layout_notification}) {
            View row = activity.findViewById(id);
            // A finishing activity is skipped so its rows are not clicked on the way out.
            if (row != null && row.isEnabled() && !activity.isFinishing()) {
                row.performClick();
                return true;
            }
        }
        return false;
    }

    /** What the system settings page grants once the user allows there. */
    private void allow(Intent page) {
        String action = page.getAction();
        // Write-settings access: the app op is set to allowed for this process's uid and package.
        if (Settings.ACTION_MANAGE_WRITE_SETTINGS.equals(action)) {
            shadowOf(app.getSystemService(AppOpsManager.class))
                    .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        } else if (Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(action)) {
            // Overlay access: the shadow's flag that Settings.canDrawOverlays reports.
            ShadowSettings.setCanDrawOverlays(true);
        } else if (Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS.equals(action)) {
            ComponentName listener = new ComponentName(app, ServiceNotification.class);
            // The secure setting holds the flattened component name, the form the platform uses
            // for granted listeners.
            Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", listener.flattenToString());
            // Android binds the listener it was given access for.
            ServiceNotification service = Robolectric.buildService(ServiceNotification.class,
                    new Intent(NotificationListenerService.SERVICE_INTERFACE)).create().bind().get();
            // The connect callback is called directly, as nothing else in this run invokes it.
            service.onListenerConnected();
            // Kept so its overlay windows are saved after the activity chain ends.
            listeners.add(service);
        }
    }

    /** Draws the window as the screen shows it; a window not yet laid out gets the screen's size. */
    private void save(String name, View window) throws Exception {
        // A zero size means the window was never laid out, so it is measured and laid out here
        // against the screen.
        if (window.getWidth() == 0 || window.getHeight() == 0) {
            int width = app.getResources().getDisplayMetrics().widthPixels;
            int height = app.getResources().getDisplayMetrics().heightPixels;
            ViewGroup.LayoutParams params = window.getLayoutParams();
            // Missing LayoutParams count as -1, MATCH_PARENT, so such a window fills the screen in
            // both directions.
            window.measure(spec(params == null ? -1 : params.width, width), spec(params == null ? -1 : params.height, height));
            window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
        }
        // A window that still measures to zero is only logged; a zero-sized bitmap cannot be
        // created.
        if (window.getWidth() == 0 || window.getHeight() == 0) {
            System.out.println("[Launch] " + name + ": empty window, not saved");
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // screens is incremented first, so the first saved file gets prefix 1.
        File png = new File("target/screens/" + (++screens) + "-" + name + ".png");
        // The directory is relative to the working directory and is created on first use.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[Launch] " + png + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    /**
     * A non-negative size is measured exactly. MATCH_PARENT (-1) takes exactly the screen size,
     * and WRAP_CONTENT (-2) is capped by it. On the 360dp xhdpi screen configured above,
     * WRAP_CONTENT gives AT_MOST 720 pixels for the width.
     */
    private static int spec(int size, int screen) {
        if (size >= 0) {
            return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        }
        return View.MeasureSpec.makeMeasureSpec(screen, size == ViewGroup.LayoutParams.MATCH_PARENT
                ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
    }
}
