/*
 * Runs after the installation ID and auth token tasks finish: if both report j() as true, it calls
 * fetcher.fetch with the ID, token, last fetch time and custom attributes. A status other than 0
 * is returned through u2.a_2.F at once, while status 0 chains a cache store, a cache update and a
 * ResultMapper step before the result comes back. An installation failure or a thrown
 * FetchException is passed to u2.a_2.E instead of being thrown.
 */
package app.remoteconfig;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.Executor;

import callbacks.ResultMapper;
import configapi.ConfigRunnable;
import configapi.FetchException;
import configapi.InstallationException;

public final class FetchContinuation implements K2.a_2 {
    public final PermissionChecker fetcher;
    public final K2.p_2 installIdTask;
    public final K2.p_2 authTokenTask;
    public final Date lastFetchTime;
    public final Map customAttributes;

    public FetchContinuation(PermissionChecker fetcher, K2.p_2 installIdTask, K2.p_2 authTokenTask, Date lastFetchTime, Map customAttributes) {
        this.fetcher = fetcher;
        this.installIdTask = installIdTask;
        this.authTokenTask = authTokenTask;
        this.lastFetchTime = lastFetchTime;
        this.customAttributes = customAttributes;
    }

    @Override
    public final Object r(K2.p_2 task) {
        PermissionChecker fetcher = this.fetcher;
        K2.p_2 installIdTask = this.installIdTask;
        InstallationException error;
        // The ID task is checked first; if it fails, its g() is wrapped in the error and the token
        // task is never inspected.
        if (!installIdTask.j()) {
            error = new InstallationException("Firebase Installations failed to get installation ID for fetch.", installIdTask.g());
        } else {
            K2.p_2 authTokenTask = this.authTokenTask;
            if (authTokenTask.j()) {
                String installationId = (String) installIdTask.h();
                // The token string is field a of the token task's result.
                String authToken = ((G3.a_2) authTokenTask.h()).a;
                try {
                    FetchResult result = fetcher.fetch(installationId, authToken, this.lastFetchTime, this.customAttributes);
                    // Only a status of 0 carries configs that have to be stored first
                    if (result.status != 0) {
                        // Non-zero statuses skip every cache step and return the FetchResult as
                        // is.
                        return u2.a_2.F(result);
                    }
                    ConfigCache cache = fetcher.cache;
                    TileAnimationListener configs = result.configs;
                    // Mode 1 is passed to ConfigRunnable along with the cache and the new configs.
                    ConfigRunnable storeTask = new ConfigRunnable(cache, 1, configs);
                    Executor cacheExecutor = cache.executor;
                    // The store and the cache update both run on the cache's executor, in that
                    // order, and only after them is the result mapped on the fetcher's executor,
                    // so the caller sees the result only once the configs are stored.
                    return u2.a_2.g(cacheExecutor, storeTask)
                            .k(cacheExecutor, new CacheUpdateContinuation(cache, configs))
                            .k(fetcher.executor, new ResultMapper(result, 4));
                } catch (FetchException e) {
                    // A fetch error is returned rather than rethrown, so the caller receives it
                    // through the same return value as a success.
                    return u2.a_2.E(e);
                }
            }
            // Reached only when the ID task succeeded but the token task did not.
            error = new InstallationException("Firebase Installations failed to get installation auth token for fetch.", authTokenTask.g());
        }
        return u2.a_2.E(error);
    }
}
