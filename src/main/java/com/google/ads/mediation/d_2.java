package com.google.ads.mediation;

import adcore.AdFailure;
import adcore.ShowContentCallback;

import ads.SplashAd;

/**
 * App code that R8 filed under an ads package name: the splash's app-open ad callback. Once the ad
 * closes or fails to show, the splash goes on.
 */
public final class d_2 extends ShowContentCallback {
    public final SplashAd splashAd;

    public d_2(SplashAd splashAd) {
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
