/*
 * Runs the continuation inside the constructor, so creating the object is the whole step; the
 * activity is only stored, and a null continuation throws there.
 */
package launch;

import com.fensanor.icontrol.controlos.ui.MySplashActivity;

import functions.Action;

/**
 * The gate the splash passes before its ad flow: nothing is asked of the user here, so the
 * continuation runs at once.
 */
public final class SplashLauncher {
    public final MySplashActivity activity;
    public final Action continuation;

    public SplashLauncher(MySplashActivity activity, Action continuation) {
        this.activity = activity;
        this.continuation = continuation;
        continuation.run();
    }
}
