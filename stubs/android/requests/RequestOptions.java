package requests;

/**
 * Stand-in for the ads SDK's AdRequest.Builder as the splash names it (the SDK is not here): the
 * options an app-open ad request is built from.
 */
public final class RequestOptions {
    /**
     * The options are dropped here, while the real builder keeps the settings it is given for the
     * request it builds.
     */
    public RequestOptions(int options) {
    }
}
