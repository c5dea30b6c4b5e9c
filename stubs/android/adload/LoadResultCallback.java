package adload;

import adcore.PickerHost;

/**
 * Stand-in for the ads SDK's AdLoadCallback (the SDK is not here): told whether an ad load filled
 * (with the ad) or failed.
 */
public abstract class LoadResultCallback {
    public void onLoaded(Object ad) {
    }

    public void onFailed(PickerHost error) {
    }
}
