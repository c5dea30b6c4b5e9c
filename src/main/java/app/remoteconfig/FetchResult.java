/*
 * Carries one fetch outcome: a status code, the configs to store when status is 0, and a detail
 * string.
 */
package app.remoteconfig;

public final class FetchResult {

    public final int status;
    public final TileAnimationListener configs;
    public final String detail;

    public FetchResult(int status, TileAnimationListener configs, String detail) {
        this.status = status;
        this.configs = configs;
        this.detail = detail;
    }
}
