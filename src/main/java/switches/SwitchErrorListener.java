/*
 * Only kind 11 acts on a failure; the exception itself is never read, other kinds ignore the
 * failure, and target is kept but unused here.
 */
package switches;

import com.google.android.gms.tasks.OnFailureListener;

import location.LocationHelper;

/**
 * A failure listener picked by kind; target is the weather screen's permission.LocationSession and
 * helper its location.LocationHelper. Kind 11: Play services could not give a location, so the
 * request ends without a fix.
 */
public final class SwitchErrorListener implements OnFailureListener {
    public final Object target;
    public final int kind;
    public final Object helper;

    public SwitchErrorListener(Object target, int kind, Object helper) {
        this.target = target;
        this.kind = kind;
        this.helper = helper;
    }

    @Override
    public final void onFailure(Exception exception) {
        switch (this.kind) {
            // Reason 3 is the session's no-fix reason, the same one onLocation sends, so a failure
            // and a null fix end alike.
            case 11:
                ((LocationHelper) this.helper).finishWithoutFix(3);
                return;
        }
    }
}
