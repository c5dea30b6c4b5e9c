/*
 * Dexter listener for multiple-permission requests whose behaviour depends on type. Type 0
 * launches the wallpaper image picker once every permission is granted and shows a toast
 * otherwise. Any other type reports the outcome to a BooleanCallback and also shows the toast when
 * a permission is denied.
 */
package app.control;

import android.content.Context;
import android.widget.Toast;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import app.callback.BooleanCallback;
import app.settings.WallpaperPickerCallback;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import permission.PermissionManager;

/**
 * Dexter listener shared by two permission requests; {@code type} selects the behaviour.
 */
public final class PermissionCallback implements MultiplePermissionsListener {
    /**
     * Selects the branch in both callbacks: 0 for the wallpaper picker, any other value for the
     * BooleanCallback path.
     */
    public final int type;
    /**
     * A possibly null WallpaperPickerCallback for type 0, otherwise a BooleanCallback; each branch
     * casts it.
     */
    public final Object target;
    /**
     * A Context for type 0, otherwise a PermissionManager whose context field is used for the
     * toast.
     */
    public final Object context;

    public PermissionCallback(Object target, int type, Object context) {
        this.type = type;
        this.target = target;
        this.context = context;
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List list, PermissionToken permissionToken) {
        switch (type) {
            case 0:
                // Continues without showing a rationale, so Dexter goes on with the permission
                // request.
                permissionToken.continuePermissionRequest();
                return;
            default:
                // checkNotNull throws if Dexter passes null, before the request continues.
                Intrinsics.checkNotNull(list, "list");
                Intrinsics.checkNotNull(permissionToken, "permissionToken");
                permissionToken.continuePermissionRequest();
                return;
        }
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        switch (type) {
            case 0:
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    WallpaperPickerCallback wallpaperPickerCallback = (WallpaperPickerCallback) target;
                    if (wallpaperPickerCallback == null) {
                        return;
                    }
                    wallpaperPickerCallback.launchImagePicker();
                    return;
                }
                Toast.makeText((Context) context, 2131886423, 0).show();
                return;
            default:
                Intrinsics.checkNotNull(multiplePermissionsReport, "multiplePermissionsReport");
                // This branch is taken only when every permission is granted; a single denial
                // shows the toast first.
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    ((BooleanCallback) target).onResult(Boolean.FALSE);
                    return;
                } else {
                    Toast.makeText(((PermissionManager) context).context, 2131886423, 0).show();
                    ((BooleanCallback) target).onResult(Boolean.TRUE);
                    return;
                }
        }
    }
}
