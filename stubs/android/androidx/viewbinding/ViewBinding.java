package androidx.viewbinding;

import android.view.View;

/**
 * Stand-in for androidx.viewbinding (artifact androidx.databinding:viewbinding, not served here):
 * a generated binding hands out the root view of the layout it binds.
 */
public interface ViewBinding {
    View getRoot();
}
