/*
 * Holds a splash screen until both a two-second minimum delay and an optional app-open ad load are
 * settled. The constructor may start a load whose SplashLoadCallback sets readyToShow, while
 * DelayTimer sets timeoutReached. Each of them then calls tryShow, which continues only when both
 * flags are set, unless forceShow is on. tryShow either shows the loaded ad once, with a
 * SplashShowCallback attached, or runs onComplete directly.
 */
package ads;

import adcore.AdRequestCallback;

import android.app.Activity;
import android.os.Handler;

import app.support.MultiTypeHolder;
import app.util.SwitchTask;

import kotlin.jvm.internal.Intrinsics;


import appopen.AppOpenAdLoader;
import com.fensanor.icontrol.controlos.ui.MySplashActivity;


import functions.Action;



import requests.RequestOptions;


public final class SplashAd {

    public final Activity activity;
    public final Action onComplete;
    /**
     * Set just before the ad is shown, so a later tryShow call cannot show it a second time.
     */
    public boolean adShown;
    public final Handler handler;
    public boolean timeoutReached;
    public boolean readyToShow;
    public AppOpenAdLoader loadedAd;
    public MultiTypeHolder loadListener;
    /**
     * When true, SplashLoadCallback neither marks the splash ready nor calls tryShow.
     */
    public boolean loadCancelled;
    public boolean loading;
    /**
     * Posted 8000 ms after the load starts and removed by SplashLoadCallback as soon as the load
     * finishes either way.
     */
    public final SwitchTask timeoutRunnable;
    /**
     * When true, tryShow skips the delay, ready and ad checks and runs onComplete at once.
     */
    public boolean forceShow;
    /** Set by MySplashActivity while it is stopped, cleared on resume. */
    public boolean inBackground;


    public SplashAd(MySplashActivity activity, Action onComplete) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.onComplete = onComplete;
        this.handler = new Handler(activity.getMainLooper());
        timeoutReached = false;
        this.timeoutRunnable = new SwitchTask(this, 20);
        // If getAdConfig().rollSplash() is false, no ad is requested and only the delay holds the splash.
        if (!com.bumptech.glide.d_2.s(activity).getAdConfig().rollSplash()) {
            this.readyToShow = true;
        } else {
            this.readyToShow = false;
            MultiTypeHolder loader = new MultiTypeHolder(this, 26);
            if (!this.loading) {
                if (this.loadedAd == null) {
                    // When s() returns true, no ad is requested and the splash is marked ready
                    // immediately.
                    if (!com.bumptech.glide.d_2.s((Activity) this.activity).s()) {
                        classBody: {
                            this.loadListener = loader;
                            this.loadCancelled = false;
                            this.loading = true;
                            // Load timeout; removed again once the load finishes.
                            this.handler.postDelayed(this.timeoutRunnable, 8000);
                            RequestOptions adRequest = new RequestOptions(15);
                            AdRequestCallback requestAd = new AdRequestCallback(adRequest);
                            SplashLoadCallback callback = new SplashLoadCallback(this, loadListener);


                            AppOpenAdLoader.load(activity, "ca-app-pub-0000000000000000/0000000000", requestAd,
                                    callback);
                        }
                    } else {
                        this.readyToShow = true;
                        // This call returns without effect, because timeoutReached is still false;
                        // DelayTimer's later call finishes the splash.
                        tryShow(this);
                    }
                } else {
                    this.readyToShow = true;
                    tryShow(this);
                }
            }
        }
        // The timer is started after every branch, so the two-second minimum applies whether or
        // not an ad was requested.
        new DelayTimer(this).start();
    }


    public static final void tryShow(SplashAd splashAd) {
        // For a finishing or destroyed activity, neither the ad nor onComplete runs.
        if (splashAd.activity.isDestroyed() || splashAd.activity.isFinishing()) {
            return;
        }
        if (splashAd.forceShow) {
            splashAd.onComplete.run();
            return;
        }

        // Both outcomes must be in. For example, a load settling at 1.2 s waits for DelayTimer at
        // 2 s, while a load settling at 3 s proceeds at once.
        if (!splashAd.timeoutReached || !splashAd.readyToShow) {
            return;
        }

        if (splashAd.adShown) {
            return;
        }

        if (splashAd.loadedAd == null || com.bumptech.glide.d_2.s((Activity) splashAd.activity)
                .s()) {
            splashAd.onComplete.run();
            return;
        }

        // Set before show, so a second caller arriving while the ad is up stops at the adShown
        // check.
        splashAd.adShown = true;


        AppOpenAdLoader ad = splashAd.loadedAd;
        if (ad != null) {
            SplashShowCallback listener = new SplashShowCallback(
                    splashAd);
            // The listener is attached before show(activity) is called.
            ad.setFullScreenContentCallback(listener);
        }
        AppOpenAdLoader adToShow = splashAd.loadedAd;
        if (adToShow != null) {
            adToShow.show(splashAd.activity);
        }
    }
}
