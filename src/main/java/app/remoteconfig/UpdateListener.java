/*
 * Reacts to config update events and fetch errors according to kind. Kind 0 wraps a ConfigStream:
 * an error sets its failed flag under the stream's lock and then forwards the error, while updates
 * are ignored. Every other kind wraps a ConfigHolder: an update reads both caches, combines them
 * with a TaskCombiner on the fetcher's executor, and passes the updated keys to a SwitchListener,
 * while errors are ignored.
 */
package app.remoteconfig;

import java.util.Set;

import callbacks.SwitchListener;
import configapi.ConfigFetcher;
import configapi.FetchException;
import configapi.UpdateEvent;
import continuations.TaskCombiner;
import holders.ConfigHolder;

public final class UpdateListener {
    public final int kind;
    public final Object target;

    public UpdateListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void onUpdate(UpdateEvent event) { }

    private final void onFailure(FetchException error) { }

    public final void handleError(FetchException error) {
        switch (this.kind) {
            case 0:
                ConfigStream stream = (ConfigStream) this.target;
                synchronized (stream) {
                    // The flag is set inside the stream's monitor, but notifyError runs after the
                    // lock is released.
                    stream.failed = true;
                }
                ((ConfigStream) this.target).notifyError(error);
                return;
            default:
                return;
        }
    }

    public final void handleUpdate(UpdateEvent event) {
        switch (this.kind) {
            case 0:
                break;
            default:
                Set keys = event.updatedKeys;
                ConfigHolder holder = (ConfigHolder) this.target;
                ConfigFetcher fetcher = (ConfigFetcher) holder.remoteConfig;
                K2.p_2 activatedCfg = fetcher.primaryCache.get();
                K2.p_2 activatedAml = fetcher.secondaryCache.get();
                // Both cache reads start before they are combined, so the TaskCombiner step runs
                // only after u2.a_2.n0 joins the two tasks.
                K2.p_2 allServices = u2.a_2.n0(activatedCfg, activatedAml);
                // The event's updated keys travel with the holder into SwitchListener, which runs
                // after the combine step.
                allServices.f(fetcher.executor, new TaskCombiner(fetcher, activatedCfg, activatedAml, 5)).b(new SwitchListener(holder, 8, keys));
                break;
        }
    }
}
