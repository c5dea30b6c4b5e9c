/*
 * Registers one launcher activity with the LauncherApps shadow and opens the app picker from the
 * catalogue. It waits until the picker's background load lists exactly that app, then taps it. The
 * placed ItemIconTile must carry the app's package and class, and its icon must end up with a
 * ColorMatrixColorFilter. The LauncherActivityInfo is built through reflection on internal
 * constructors. waitFor() alternates sleeps with main-looper idles so work finished on another
 * thread can be delivered.
 */
package com.fensanor.icontrol.controlos.controlcenter.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.graphics.ColorMatrixColorFilter;
import android.os.Process;
import android.os.UserHandle;

import org.robolectric.RuntimeEnvironment;

import com.fensanor.icontrol.controlos.R;
import com.fensanor.icontrol.controlos.controlcenter.newview.PageManager;

import app.animation.ItemIconTile;
import app.controlcenter.pages.AppIconHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The app-shortcut tile, placed from the app picker, shows the app's grey icon. */
@RunWith(RobolectricTestRunner.class)
public class AppShortcutTileTest {
    // The app offered: this app's own launcher activity, whose icon the host can load.
    private static final String PKG = "com.fensanor.icontrol.controlos";
    /**
     * The class name the tile must record next to PKG.
     */
    private static final String MAIN = "com.fensanor.icontrol.controlos.ui.MySplashActivity";

    @Test
    public void pickedAppBecomesATileWithItsGreyIcon() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The shadow lists this activity for the current user, so it is the only app the picker
        // can find.
        shadowOf((LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE))
                .addActivity(Process.myUserHandle(), launcherActivity(context, PKG, MAIN, "Control centre"));
        PageManager pm = Center.open();
        Center.pick(Center.openCatalogue(pm), 11, 1);
        ViewPickApps picker = pm.binding.pickApps.rootView;
        // loading clears only after the worker's result reaches the main looper, which is why the
        // wait idles between sleeps.
        waitFor(() -> !picker.loading);
        // Exactly one entry, the activity added above.
        assertEquals(1, picker.items.size());

        ((AppIconHolder) pm.binding.pickApps.recyclerView.findViewHolderForAdapterPosition(0)).icon.performClick();
        Center.idle();

        // hidden false: the picker closed once the app was placed.
        assertFalse(picker.hidden);
        ItemIconTile tile = Center.placedTile(pm, ItemIconTile.class);
        assertEquals(PKG, tile.getGetItemMode().getPkg());
        assertEquals(MAIN, tile.getGetItemMode().getClassName());
        // The icon arrives asynchronously as well, so icon3 is polled before its filter is read.
        waitFor(() -> tile.icon3 != null);
        // Only the filter's type is checked, not its matrix values.
        assertTrue(tile.icon3.getColorFilter() instanceof ColorMatrixColorFilter);
    }

    /** Runs the main looper until the work another thread posts has arrived. */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of 20 ms, about two seconds; it returns without failing, leaving the
        // assertion that follows to report a timeout.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            Center.idle();
        }
    }

    private static LauncherActivityInfo launcherActivity(Context context, String pkg, String name, String label) throws Exception {
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = pkg;
        activity.name = name;
        activity.nonLocalizedLabel = label;
        // A drawable from this app's resources, so the icon can be loaded.
        activity.icon = R.drawable.preview_app_shortcut;
        activity.applicationInfo = new ApplicationInfo();
        activity.applicationInfo.packageName = pkg;
        // These classes are loaded by name because they are not in the public API. The
        // incremental-state argument is passed as null, and the constructor shape must match the
        // SDK level Robolectric runs.
        Class<?> internal = Class.forName("android.content.pm.LauncherActivityInfoInternal");
        Object info = ReflectionHelpers.callConstructor(internal, ClassParameter.from(ActivityInfo.class, activity),
                ClassParameter.from(Class.forName("android.content.pm.IncrementalStatesInfo"), null),
                ClassParameter.from(UserHandle.class, Process.myUserHandle()));
        // The public LauncherActivityInfo wraps the internal info together with a context.
        return ReflectionHelpers.callConstructor(LauncherActivityInfo.class, ClassParameter.from(Context.class, context),
                ClassParameter.from(internal, info));
    }
}
