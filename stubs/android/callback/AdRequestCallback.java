package callback;

import request.AdRequestConfig;

/**
 * Stand-in for the ads SDK's AdRequest as the home screen names it (the SDK is not here): one
 * built interstitial request.
 */
public final class AdRequestCallback {
    /**
     * Nothing of the config is kept, unlike the SDK's built request.
     */
    public AdRequestCallback(AdRequestConfig config) {
    }
}
