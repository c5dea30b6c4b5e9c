/*
 * Receives the outcome of the splash's app-open ad load. Either outcome clears the loading flag
 * and cancels the pending load timeout on the splash's handler. Unless the load was cancelled, it
 * then marks the owner ready and calls tryShow, which shows the ad or, after a failure, runs
 * onComplete once the delay has passed.
 */
package ads;

import adcore.PickerHost;

import adload.LoadResultCallback;

import app.support.MultiTypeHolder;

import appopen.AppOpenAdLoader;

public final class SplashLoadCallback extends LoadResultCallback {
    public final SplashAd splashAd;
    public final MultiTypeHolder loadListener;

    public SplashLoadCallback(SplashAd splashAd, MultiTypeHolder loadListener) {
        this.splashAd = splashAd;
        this.loadListener = loadListener;
    }

    @Override
    public final void onLoaded(Object ad) {
        // The ad is stored before the cancel check, so a cancelled load still leaves it on the
        // SplashAd.
        splashAd.loadedAd = (AppOpenAdLoader) ad;
        splashAd.loading = false;
        splashAd.handler.removeCallbacks(splashAd.timeoutRunnable);

        if (!splashAd.loadCancelled) {
            SplashAd owner = (SplashAd) loadListener.target;
            owner.readyToShow = true;
            SplashAd.tryShow(owner);
        }
    }

    @Override
    public final void onFailed(PickerHost error) {
        splashAd.loading = false;
        splashAd.handler.removeCallbacks(splashAd.timeoutRunnable);

        if (!splashAd.loadCancelled) {
            SplashAd owner = (SplashAd) loadListener.target;
            owner.readyToShow = true;
            SplashAd.tryShow(owner);
        }
    }
}
