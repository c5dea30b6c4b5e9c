package adcore;

/**
 * Stand-in for the ads SDK's AdError (the SDK is not here): why an ad could not load or show.
 */
public class AdFailure {
}
