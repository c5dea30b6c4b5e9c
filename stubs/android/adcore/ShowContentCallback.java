package adcore;

/**
 * Stand-in for the ads SDK's FullScreenContentCallback (the SDK is not here): told when a
 * full-screen ad is shown, dismissed or fails to show.
 */
public abstract class ShowContentCallback {
    public void onDismissed() {
    }

    public void onShowFailed(AdFailure error) {
    }

    public void onShown() {
    }
}
