/*
 * Holds the state for showing the home screen's interstitial. show() plays the loaded ad with a
 * ShowCallback carrying the follow-up action, or runs that action straight away when nothing is
 * loaded.
 */
package admanager;

import android.app.Activity;

import ads.ShowCallback;

import functions.Action;

import interstitial.InterstitialAdLoader;

/**
 * The home screen's interstitial ads. MainActivity fills in the fields by hand; the load
 * callbacks keep the loaded ad in interstitialLoader (null when none is loaded) and clear loading.
 */
public final class AdManager {
    public Object activity;
    public Object appInstance;
    public Object loadingDialog;
    public Object handler;
    public boolean loading;
    public InterstitialAdLoader interstitialLoader;

    /** True while a load is under way: no second load starts and the page opens at once. */
    public final boolean isLoading() {
        return this.loading;
    }

    /** Shows the loaded ad and runs onComplete once it closes; without an ad onComplete runs now. */
    public final void show(Action onComplete) {
        InterstitialAdLoader ad = this.interstitialLoader;
        if (ad == null) {
            onComplete.run();
            return;
        }
        // The content callback is replaced on every show, so it always carries the latest
        // onComplete.
        ad.setFullScreenContentCallback(new ShowCallback(this, onComplete));
        // The cast needs activity to hold an Activity by the time an ad is loaded.
        ad.show((Activity) this.activity);
    }
}
