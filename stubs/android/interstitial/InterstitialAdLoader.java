package interstitial;

import android.app.Activity;
import android.content.Context;

import callback.AdRequestCallback;
import adcore.PickerHost;
import adcore.ShowContentCallback;

import adload.LoadResultCallback;

/**
 * Stand-in for the ads SDK's InterstitialAd (the SDK and an ad server are not here). A load never
 * fills: it fails at once with "no fill", so the app's no-ad path runs. No instance is ever made.
 */
public abstract class InterstitialAdLoader {
    public static void load(Context context, String adUnitId, AdRequestCallback request, LoadResultCallback callback) {
        // Fails at once inside the call and ignores every argument, whereas the real SDK load
        // sends an ad request and answers later.
        callback.onFailed(new PickerHost());
    }

    public abstract void setFullScreenContentCallback(ShowContentCallback callback);

    public abstract void show(Activity activity);
}
