/*
 * Routes taps on the wallpaper page's options to a WallpaperFragment, choosing the behaviour by
 * the action index given at construction. Indexes 0 and 1 select fixed wallpapers 1 and 2. Index 2
 * starts the gallery pick, which runs through WallpaperPickerCallback and a crop and ends with
 * selection 3. Any other index opens ActivityTheme.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.control.PermissionCallback;

import com.karumi.dexter.Dexter;
import com.fensanor.icontrol.controlos.ui.ActivityTheme;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Fixed per instance; WallpaperFragment.onViewCreated passes 0 to 3, one per option view.
     */
    public final int action;
    public final WallpaperFragment fragment;

    public ActionClickListener(WallpaperFragment wallpaperFragment, int i) {
        this.action = i;
        this.fragment = wallpaperFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                fragment.select(1);
                return;
            case 1:
                fragment.select(2);
                return;
            case 2:
                WallpaperFragment wallpaperFragment = fragment;
                Context context = wallpaperFragment.getContext();
                WallpaperPickerCallback wallpaperPickerCallback = new WallpaperPickerCallback(wallpaperFragment);
                // From API 33 the picker is launched with no storage permission request. Below
                // that, Dexter asks first and PermissionCallback, which is given the picker
                // callback, handles the answer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    wallpaperPickerCallback.launchImagePicker();
                    return;
                } else {
                    // API 29 and up asks only for read access; API 28 and below also asks for
                    // write access.
                    String[] permissions = Build.VERSION.SDK_INT > Build.VERSION_CODES.P ? new String[]{"android.permission.READ_EXTERNAL_STORAGE"} : new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                    Dexter.withContext(context).withPermissions(permissions).withListener(new PermissionCallback(wallpaperPickerCallback, 0, context)).check();
                    return;
                }
            default:
                Fragment fragment2 = this.fragment;
                fragment2.getClass();
                view.getContext().startActivity(new Intent(fragment2.getContext(), ActivityTheme.class));
                return;
        }
    }
}
