/*
 * Sends both ad outcomes to one action: onDismissed and onShowFailed each run splashAd.onComplete,
 * and the failure detail is never read.
 */
package ads;

import adcore.AdFailure;
import adcore.ShowContentCallback;

/**
 * The splash's app-open ad callback. Once the ad closes or fails to show, the splash goes on.
 */
public final class SplashShowCallback extends ShowContentCallback {
    public final SplashAd splashAd;

    public SplashShowCallback(SplashAd splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public final void onDismissed() {
        splashAd.onComplete.run();
    }

    @Override
    public final void onShowFailed(AdFailure error) {
        splashAd.onComplete.run();
    }
}
