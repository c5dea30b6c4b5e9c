/*
 * One request's state: the first finish wins through the finished flag and also cancels the
 * pending timeout, so that task cannot answer a second time. completion must be set before any
 * answer arrives.
 */
package permission;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.vJ;

import app.util.SwitchTask;
import location.LocationHelper;

/**
 * The state of one location request of the weather screen. Its first answer (a fix, a failure,
 * or the timeout that ActivityWeather.requestLocation posts) goes to the completion; any later
 * one is dropped.
 */
public final class LocationSession {
    public vJ completion;
    public LocationHelper helper;
    // True once the request has had its answer.
    public boolean finished;
    /**
     * Bound to the main looper, so the timeout task runs on the main thread whichever thread made
     * the session.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    // SwitchTask kind 29: no fix in time ends the request with reason 3.
    public final SwitchTask timeoutTask = new SwitchTask(this, 29);

    /**
     * Ends the request: a fix, or null with the reason (1 no location permission, 3 no fix).
     */
    public final void finish(Location location, int reason) {
        // A late fix after the timeout, or a failure after a fix, returns here.
        if (this.finished) {
            return;
        }
        this.finished = true;
        this.handler.removeCallbacks(this.timeoutTask);
        this.completion.complete(location, reason);
    }
}
