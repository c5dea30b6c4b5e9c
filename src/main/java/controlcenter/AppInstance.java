/*
 * Holds an activity and a kind, plus a static instance field. That field stays null until other
 * code assigns it; this class never sets it.
 */
package controlcenter;

import android.app.Activity;

/**
 * The app-wide ad holder MainActivity creates once (kind 27) and keeps in instance for later
 * activities. With the ads stand-in there is nothing for it to hold beyond its activity.
 */
public final class AppInstance {
    public static AppInstance instance;

    public final Activity activity;
    public final int kind;

    public AppInstance(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }
}
