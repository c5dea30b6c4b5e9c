/*
 * Both kinds end in attachMediaController; only kind 0 changes which controller the service
 * follows, moving the one shared sessionCallback so that callbacks come from a single session at a
 * time.
 */
package overlay;

import android.media.session.MediaController;
import android.media.session.PlaybackState;

import com.fensanor.icontrol.controlos.service.ServiceNotification;

import java.util.List;

/**
 * The service's media refreshes. Kind 0 (after the 1 s debounce of scheduleSessionUpdate):
 * picks the playing controller of the pending session list, or its first, moves the session
 * callback onto it and hands it on. Kind 1 (posted by SessionCallback): hands the current
 * controller on again.
 */
public final class RefreshTask implements Runnable {
    public final ServiceNotification service;
    public final int kind;

    public RefreshTask(ServiceNotification service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // The list must hold at least one controller, since get(0) is read before the
                // loop.
                List<MediaController> controllers = (List<MediaController>) service.pendingSessions;
                MediaController picked = controllers.get(0);
                // The first playing controller wins, else the first in the list: [paused A,
                // playing B, playing C] picks B, and [paused A, paused B] picks A.
                for (MediaController controller : controllers) {
                    PlaybackState state = controller.getPlaybackState();
                    if (state != null && state.getState() == PlaybackState.STATE_PLAYING) {
                        picked = controller;
                        break;
                    }
                }
                MediaController old = service.mediaController;
                // Null on the first pick and after onSessionDestroyed cleared it; unregistering
                // first keeps the callback on one session only.
                if (old != null) {
                    old.unregisterCallback(service.sessionCallback);
                }
                picked.registerCallback(service.sessionCallback, service.handler);
                service.mediaController = picked;
                ServiceNotification.attachMediaController(service);
                return;
            }
            default:
                ServiceNotification.attachMediaController(service);
        }
    }
}
