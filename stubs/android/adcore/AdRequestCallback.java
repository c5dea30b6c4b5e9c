package adcore;

import requests.RequestOptions;

/**
 * Stand-in for the ads SDK's AdRequest as the splash names it (the SDK is not here): one built
 * app-open ad request.
 */
public final class AdRequestCallback {
    /**
     * Nothing of the options is kept, unlike the SDK's built request.
     */
    public AdRequestCallback(RequestOptions options) {
    }
}
