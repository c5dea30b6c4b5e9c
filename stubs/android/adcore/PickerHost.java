package adcore;

/**
 * Stand-in for the ads SDK's LoadAdError (the SDK is not here): why an ad load failed; the
 * stand-in loaders only ever report "no fill".
 */
public final class PickerHost extends AdFailure {
}
