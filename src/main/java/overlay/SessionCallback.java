/*
 * Both change callbacks funnel into refresh, which reposts the service's mediaRefreshTask; a
 * destroyed session instead clears the service's controller and attaches at once.
 */
package overlay;

import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;

import com.fensanor.icontrol.controlos.service.ServiceNotification;

/**
 * Follows the chosen media session: state and metadata changes post the service's refresh, and a
 * destroyed session is dropped.
 */
public final class SessionCallback extends MediaController.Callback {
    public final ServiceNotification service;

    public SessionCallback(ServiceNotification service) {
        this.service = service;
    }

    private void refresh() {
        // Removing the pending run first collapses a burst of state and metadata changes into a
        // single refresh on service.handler.
        service.handler.removeCallbacks(service.mediaRefreshTask);
        service.handler.post(service.mediaRefreshTask);
    }

    @Override
    public final void onPlaybackStateChanged(PlaybackState state) {
        refresh();
    }

    @Override
    public final void onMetadataChanged(MediaMetadata metadata) {
        refresh();
    }

    @Override
    public final void onSessionDestroyed() {
        // Cleared before the attach call, so that call runs with no controller.
        service.mediaController = null;
        ServiceNotification.attachMediaController(service);
    }
}
