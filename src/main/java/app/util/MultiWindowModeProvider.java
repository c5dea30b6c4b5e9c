/*
 * Lets listeners subscribe to, and unsubscribe from, multi-window mode changes.
 */
package app.util;

import listeners.ModeChangeListener;

public interface MultiWindowModeProvider {
    void addOnMultiWindowModeChangedListener(ModeChangeListener value);
    void removeOnMultiWindowModeChangedListener(ModeChangeListener callback);
}
