/*
 * Stores the result of a silent interstitial load: the loader on success or null on failure, and
 * in both cases clears the manager's loading flag. Unlike DialogLoadCallback, it neither shows
 * anything nor runs any follow-up action.
 */
package ads;

import adcore.PickerHost;

import adload.LoadResultCallback;

import admanager.AdManager;

import interstitial.InterstitialAdLoader;

public final class LoadCallback extends LoadResultCallback {
    public final AdManager adManager;

    public LoadCallback(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public final void onLoaded(Object loader) {
        InterstitialAdLoader interstitialAdLoader = (InterstitialAdLoader) loader;
        adManager.interstitialLoader = interstitialAdLoader;
        adManager.loading = false;
    }

    @Override
    public final void onFailed(PickerHost error) {
        adManager.interstitialLoader = null;
        adManager.loading = false;
    }
}
