package support;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * androidx.viewbinding's ViewBindings.findChildViewById under the name the premium screen calls it
 * (see the ViewBindings stand-in).
 */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    public static <T extends View> T findChild(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
