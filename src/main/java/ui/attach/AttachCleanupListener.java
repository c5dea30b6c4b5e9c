package ui.attach;

import viewsupport.ViewAttachHelper;
import viewsupport.ViewRegistry;

import android.view.View;

import java.util.WeakHashMap;

/**
 * Removes itself from the view on the first attach and hands the view
 * to {@link ViewAttachHelper}.
 */
public final class AttachCleanupListener implements View.OnAttachStateChangeListener {

    @Override public void onViewAttachedToWindow(View view) {
        // Removing itself before delegating makes the hand-off run at most once per registration,
        // even if the view is attached again later.
        view.removeOnAttachStateChangeListener(this);
        WeakHashMap viewMap = ViewRegistry.viewMap;
        ViewAttachHelper.onViewAttached(view);
    }

    /**
     * Only the first attach matters here, so detaching does nothing.
     */
    @Override public void onViewDetachedFromWindow(View view) { /* no-op */ }
}
