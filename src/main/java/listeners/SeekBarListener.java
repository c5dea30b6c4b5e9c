/*
 * Progress comes as a bare int; only the stop call says which seek bar it was.
 */
package listeners;

import android.view.View;

/**
 * Listener of the app's seek bars (ViewSeekbar, ViewSeekbarAlpha): the progress while the finger
 * moves, then the view once it is lifted.
 */
public interface SeekBarListener {
    void onProgressChanged(int progress);

    void onStopTracking(View view);
}
