/*
 * Passes the system's list on as received, unfiltered, to scheduleSessionUpdate; choosing a
 * controller and the one-second wait happen in the service and RefreshTask kind 0, not here.
 */
package overlay;

import android.media.session.MediaController;
import android.media.session.MediaSessionManager;

import com.fensanor.icontrol.controlos.service.ServiceNotification;

import java.util.List;

/** Hands every new list of active media sessions to the service's debounced refresh. */
public final class SessionsChangedListener implements MediaSessionManager.OnActiveSessionsChangedListener {
    public final ServiceNotification service;

    public SessionsChangedListener(ServiceNotification service) {
        this.service = service;
    }

    @Override
    public final void onActiveSessionsChanged(List<MediaController> controllers) {
        service.scheduleSessionUpdate(controllers);
    }
}
