/*
 * Counts down two seconds, then marks the splash's minimum delay as reached and asks
 * SplashAd.tryShow to continue; the ticks do nothing.
 */
package ads;

import android.os.CountDownTimer;

public final class DelayTimer extends CountDownTimer {
    public final SplashAd splashAd;

    public DelayTimer(SplashAd splashAd) {
        super(2000L, 1000L);
        this.splashAd = splashAd;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        splashAd.timeoutReached = true;
        SplashAd.tryShow(splashAd);
    }
}
