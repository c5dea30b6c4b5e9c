package request;

/**
 * Stand-in for the ads SDK's AdRequest.Builder as the home screen names it (the SDK is not here):
 * the options an interstitial request is built from.
 */
public final class AdRequestConfig {
    /**
     * The options are dropped here, while the real builder keeps the settings it is given for the
     * request it builds.
     */
    public AdRequestConfig(int options) {
    }
}
