/*
 * Gets the whole loaded list in one call, as AppItem objects.
 */
package listeners;

import java.util.List;

import app.system.AppItem;

/**
 * Receives the launcher apps listed off the main thread.
 */
public interface AppListCallback {
    void onAppsLoaded(List<AppItem> apps);
}
