/*
 * Robolectric test of the wallpaper page along three paths: a preset option, a gallery photo run
 * through UCropActivity, and the blur switch. The photo path fakes both activity results on the
 * home activity's shadow. The picker result carries a file URI, and the crop result is whatever
 * the crop activity produced when created from the page's request. The test then checks the stored
 * path, the image's ratio and size limit, and that the previous gallery file was deleted.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.view.WindowManager;

import app.control.ControlHelper;

import com.fensanor.icontrol.controlos.MainActivity;
import com.fensanor.icontrol.controlos.R;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Presets, a photo cropped to the screen's ratio (old one deleted), and the blur switch. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperPageTest {

    @Test
    public void presetGalleryCropAndBlurAreStored() throws Exception {
        MainActivity home = Home.start();
        SharedPreferences prefs = ControlHelper.getPreferences(home);
        // blur_bg starts false, so the later tap must turn it on.
        prefs.edit().putBoolean("blur_bg", false).apply();
        WallpaperFragment page = Home.open(home, R.id.tvDecorateControl);
        // Registered after the page opens, so only the preset, gallery and blur broadcasts are
        // counted.
        List<Integer> ids = Home.broadcasts(home);
        Home.tap(page.getView().findViewById(R.id.second_option));
        assertEquals(2, prefs.getInt("wallpaper_ct", 0));

        File old = new File(home.getCacheDir(), "old.jpg");
        assertTrue(old.createNewFile());
        // The previous gallery path points at a real file, so its removal after the new crop can
        // be observed.
        prefs.edit().putString("wallpaper_gallery", old.getPath()).apply();
        File photo = new File(home.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // At 3000x2000, the photo exceeds the 1500 px limit and has a 3:2 ratio unlike the
            // screen's, so both the crop ratio and the downscale show up.
            Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The photo picker answers, then the crop screen runs on what the page asked for.
        Home.tap(page.getView().findViewById(R.id.third_option));
        ShadowActivity shadowHome = shadowOf(home);
        Intent pick = shadowHome.getNextStartedActivity();
        // The picker request is answered with the photo's file URI, which the page then passes on
        // in a crop request.
        shadowHome.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Home.idle();
        Intent crop = shadowHome.getNextStartedActivity();
        // Creating the crop activity from the page's intent runs the crop; its result is fed back
        // as if the user had confirmed.
        ActivityController<UCropActivity> cropper = Robolectric.buildActivity(UCropActivity.class, crop).create();
        // The crop must already have finished with RESULT_OK during create.
        assertEquals(Activity.RESULT_OK, shadowOf(cropper.get()).getResultCode());
        shadowHome.receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper.get()).getResultIntent());
        Home.idle();

        String stored = prefs.getString("wallpaper_gallery", "");
        assertEquals(page.galleryPath, stored);
        assertEquals(3, prefs.getInt("wallpaper_ct", 0));
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(stored, size);
        Point screen = new Point();
        ((WindowManager) home.getSystemService("window")).getDefaultDisplay().getRealSize(screen);
        // The ratio must be within 0.01 of the screen's real ratio; for example, 1080x2340 gives
        // about 0.4615.
        assertEquals((float) screen.x / screen.y, (float) size.outWidth / size.outHeight, 0.01f);
        // Neither side may exceed 1500 px.
        assertTrue(size.outWidth <= 1500 && size.outHeight <= 1500);
        // The old file may be deleted off the main thread, so the test polls up to 50 times at 20
        // ms, about one second.
        for (int i = 0; i < 50 && old.exists(); i++) {
            Thread.sleep(20);
        }
        assertFalse(old.exists());

        // The blur switch shows the stored blur_bg (off) and a tap turns it on.
        Home.tap(page.getView().findViewById(R.id.blur_option));
        assertTrue(prefs.getBoolean("blur_bg", false));
        // Id 16 is sent for each wallpaper choice (preset, then gallery) and 17 for the blur
        // switch.
        assertEquals(Arrays.asList(16, 16, 17), ids);
    }
}
