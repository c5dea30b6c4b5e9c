/*
 * Serves WallpaperFragment in two roles: as the blur switch listener it saves "blur_bg", and as
 * the result callback of pickerLauncher it turns a picked image into a crop request. After a
 * successful pick it creates an output folder in app storage and names a new file there. It
 * records that path in galleryPath and starts UCrop against the fragment with request code 69. The
 * cropped result then arrives at WallpaperFragment.onActivityResult, which saves the path and
 * selects wallpaper 3.
 */
package app.settings;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.WindowManager;

import app.control.ControlHelper;
import app.listener.SwitchChangeListener;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import support.Interpolator;

public final class WallpaperPickerCallback implements SwitchChangeListener, ActivityResultCallback<ActivityResult> {
    public final WallpaperFragment fragment;

    public WallpaperPickerCallback(WallpaperFragment wallpaperFragment) {
        this.fragment = wallpaperFragment;
    }

    /**
     * Needs pickerLauncher, which the fragment's onCreate registers; the result goes to the
     * callback registered there, not to this instance.
     */
    public void launchImagePicker() {
        WallpaperFragment wallpaperFragment = this.fragment;
        ActivityResultLauncher<Intent> launcher = wallpaperFragment.pickerLauncher;
        Intent addCategory = new Intent("android.intent.action.GET_CONTENT").setType("image/*").addCategory("android.intent.category.OPENABLE");
        // Limits the choice to JPEG and PNG, although the base type accepts any image.
        addCategory.putExtra("android.intent.extra.MIME_TYPES", new String[]{"image/jpeg", "image/png"});
        launcher.launch(Intent.createChooser(addCategory, "iLock"));
    }

    @Override
    public void onSwitchChanged(boolean enabled, boolean animated) {
        WallpaperFragment wallpaperFragment = this.fragment;
        // True for a change the user made, as in SwitchListener; changes made during set-up are
        // not stored.
        if (animated) {
            ControlHelper.getPreferences(wallpaperFragment.getContext()).edit().putBoolean("blur_bg", enabled).apply();
            wallpaperFragment.broadcastDataId(17);
            return;
        }
        wallpaperFragment.getClass();
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        WallpaperFragment wallpaperFragment = this.fragment;
        wallpaperFragment.getClass();
        // Nothing happens on a cancelled pick, a detached fragment, or a result with no content
        // URI.
        if (result.getResultCode() == -1 && wallpaperFragment.getContext() != null) {
            Intent intent = result.getData();
            if (intent != null && intent.getData() != null) {
                StringBuilder pathBuilder = new StringBuilder();
                Context context = wallpaperFragment.getContext();
                StringBuilder dirBuilder = new StringBuilder();
                String absolutePath;
                // From API 29 the app-specific external files directory is used, with a fixed
                // shared-storage path as a fallback when it is unavailable. Older versions build
                // the Android/data/<package> path from the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    File externalFilesDir = context.getExternalFilesDir(null);
                    if (externalFilesDir != null) {
                        absolutePath = externalFilesDir.getAbsolutePath();
                    } else {
                        absolutePath = new StringBuilder("/storage/emulated/0/Android/data/").append(context.getPackageName()).toString();
                    }
                } else {
                    StringBuilder builder = new StringBuilder();
                    builder.append(Environment.getExternalStorageDirectory());
                    builder.append("/Android/data/");
                    absolutePath = builder.append(context.getPackageName()).toString();
                }
                String directory = Interpolator.concat(dirBuilder, absolutePath, "/wallpaper_control");
                File file = new File(directory);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The current time in milliseconds gives each crop output a new file name, such as
                // <directory>/<millis>.jpg.
                wallpaperFragment.galleryPath = pathBuilder.append(directory).append("/").append(System.currentTimeMillis()).append(".jpg").toString();
                WindowManager windowManager = (WindowManager) wallpaperFragment.getContext().getSystemService("window");
                Point point = new Point();
                // The real display size, including system bars, sets the crop aspect: a 1080x2340
                // screen gives 1080:2340. The result is also capped at 1500 px per side.
                windowManager.getDefaultDisplay().getRealSize(point);
                int width = point.x;
                int height = point.y;
                try {
                    UCrop.of(intent.getData(), Uri.fromFile(new File(wallpaperFragment.galleryPath))).withAspectRatio(width, height).withMaxResultSize(1500, 1500).start(wallpaperFragment.getContext(), wallpaperFragment, 69);
                } catch (Exception e) {
                    String[] projection = {"_id"};
                    Cursor cursor = wallpaperFragment.getContext().getContentResolver().query(intent.getData(), projection, null, null, null);
                    if (cursor != null) {
                        cursor.moveToFirst();
                        long imageId = cursor.getLong(0);
                        Uri withAppendedId = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId);
                        cursor.close();
                        UCrop.of(withAppendedId, Uri.fromFile(new File(wallpaperFragment.galleryPath))).withAspectRatio(width, height).withMaxResultSize(1500, 1500).start(wallpaperFragment.getContext(), wallpaperFragment, 69);
                    }
                }
            }
        }
    }
}
