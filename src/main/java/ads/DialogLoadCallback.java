/*
 * Handles the result of an interstitial load made while a loading dialog is on screen. Either way
 * it records the loader (or null), clears the manager's loading flag and closes the dialog if it
 * is still showing. On success it then shows the ad, and on failure it runs the completion action
 * directly.
 */
package ads;

import adcore.PickerHost;


import adload.LoadResultCallback;

import admanager.AdManager;

import interstitial.InterstitialAdLoader;

import android.app.Dialog;


import functions.Action;
import app.dialog.LoadingDialog;

public final class DialogLoadCallback extends LoadResultCallback {
    public final AdManager adManager;
    public final Action onComplete;

    public DialogLoadCallback(AdManager adManager, Action onComplete) {
        this.adManager = adManager;
        this.onComplete = onComplete;
    }

    @Override
    public final void onLoaded(Object loader) {
        InterstitialAdLoader interstitialAdLoader = (InterstitialAdLoader) loader;
        adManager.interstitialLoader = interstitialAdLoader;
        adManager.loading = false;
        Dialog dialog = ((LoadingDialog) adManager.loadingDialog);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        // onComplete is handed to show, so it runs after the ad rather than right away as in
        // onFailed.
        adManager.show(this.onComplete);
    }

    @Override
    public final void onFailed(PickerHost error) {
        adManager.interstitialLoader = null;
        adManager.loading = false;
        Dialog dialog = ((LoadingDialog) adManager.loadingDialog);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        this.onComplete.run();
    }
}
