/*
 * Carries MediaProjection's stop event back to the capture that registered it. onStop posts
 * SwitchTask 23 on that capture's main-thread handler g, so cleanup runs after the callback
 * returns. When captureState is null, a stop does nothing.
 */
package capture;

import android.media.projection.MediaProjection;


import app.util.SwitchTask;

/**
 * Told when a MediaProjection stops. ServiceScreen keeps one with no capture, which only satisfies
 * the rule that a callback is registered before capture starts; ScreenshotCapture registers its own
 * as captureState, and its stop posts SwitchTask 23 to release that capture.
 */
public final class ProjectionCallback extends MediaProjection.Callback {
    public ScreenshotCapture captureState;

    @Override
    public final void onStop() {
        ScreenshotCapture capture = this.captureState;
        if (capture != null) {
            capture.g.post(new SwitchTask(this, 23));
        }
    }
}
