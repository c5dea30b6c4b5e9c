/*
 * Funnels Play services' answers into the session's finish, which keeps only the first answer and
 * cancels the timeout, so a late failure after a fix, or a second fix, is dropped there rather
 * than here.
 */
package location;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.internal.ads.vJ;

import permission.LocationSession;

/**
 * Ends the weather screen's location request through its session, which passes the first answer
 * on to the completion.
 */
public final class LocationHelper {
    public final LocationSession session;
    public final Context context;
    public final vJ completion;

    public LocationHelper(LocationSession session, Context context, vJ completion) {
        this.session = session;
        this.context = context;
        this.completion = completion;
    }

    /**
     * Ends the request without a fix: reason 1 no location permission (the error dialog then says
     * it is needed), 3 no location found.
     */
    public final void finishWithoutFix(int reason) {
        this.session.finish(null, reason);
    }

    /** The fix Play services gave; null when it found none. */
    public final void onLocation(Location location) {
        // Reason 3 goes along with every answer, so a null fix ends just as finishWithoutFix(3)
        // does.
        this.session.finish(location, 3);
    }
}
