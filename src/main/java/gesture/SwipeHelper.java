/*
 * Immutable pair of a page manager and a context. Both are set once in the constructor and exposed
 * as public final fields.
 */
package gesture;

import android.content.Context;

import com.fensanor.icontrol.controlos.controlcenter.newview.PageManager;

/**
 * The page manager's swipe helper (PageManager.controlTracker): it holds its page manager and
 * context; nothing reads it further.
 */
public final class SwipeHelper {
    public final PageManager pageManager;
    public final Context context;

    public SwipeHelper(PageManager pageManager, Context context) {
        this.pageManager = pageManager;
        this.context = context;
    }
}
