/*
 * A single-method callback that receives one AppItem from whichever lookup or tap produced it.
 */
package callback;

import app.system.AppItem;

/**
 * Receives one launcher app: the app-shortcut tile's looked-up icon, or the app tapped in the app
 * picker.
 */
public interface AppItemSink {
    void onAppFound(AppItem item);
}
