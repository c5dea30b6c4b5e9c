package app.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** The permission check the app's callers name; it is ContextCompat's. */
public final class PermissionCompat {
    private PermissionCompat() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    // The name the runtime-permission screen calls it by.
    public static int check(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    // The name the weather screen calls it by.
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
