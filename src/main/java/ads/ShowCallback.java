/*
 * Reacts to the end of an interstitial's full-screen display. On dismissal or on a failed show, it
 * drops the manager's interstitial reference and then runs the completion action. Only dismissal
 * writes the current time to shared preferences. onShown does nothing.
 */
package ads;

import adcore.AdFailure;
import adcore.ShowContentCallback;

import admanager.AdManager;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.android.gms.internal.ads.vJ;

import functions.Action;

public final class ShowCallback extends ShowContentCallback {

    public final AdManager adManager;
    public final Action onComplete;

    public ShowCallback(AdManager adManager, Action onComplete) {
        this.adManager = adManager;
        this.onComplete = onComplete;
    }

    @Override
    public final void onDismissed() {
        adManager.interstitialLoader = null;
        vJ prefsHolder = com.bumptech.glide.d_2.s((Activity) adManager.activity);
        long currentTimeMillis = System.currentTimeMillis();
        // Remember when the interstitial was last shown.
        ((SharedPreferences) prefsHolder.p).edit().putLong("time_show_inter", currentTimeMillis).apply();
        this.onComplete.run();
    }

    @Override
    public final void onShowFailed(AdFailure error) {
        adManager.interstitialLoader = null;
        // A failed show leaves the stored "time_show_inter" value unchanged.
        this.onComplete.run();
    }

    @Override
    public final void onShown() {
    }
}
