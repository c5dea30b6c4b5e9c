/*
 * Lets listeners subscribe to, and unsubscribe from, picture-in-picture mode changes.
 */
package app.util;

import listeners.ModeChangeListener;

public interface PictureInPictureModeProvider {
    void addOnPictureInPictureModeChangedListener(ModeChangeListener value);
    void removeOnPictureInPictureModeChangedListener(ModeChangeListener callback);
}
