/*
 * Maps each (model, data, resource) class triple to a LoadChain. Triples registered without a
 * chain receive a shared default, built once from Object classes, a single DecodeStage with an
 * empty list and TranscoderSwitch(0).
 */
package registry;

import collection.LookupMap;

import decode.DecodeStage;
import decode.LoadChain;

import keys.ClassTripleKey;

import transcode.TranscoderSwitch;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Caches load chains by their three classes.
 */
public final class LoaderRegistry {

    public final LookupMap
            typeCache = new LookupMap();
    public final AtomicReference
            listenerRef = new AtomicReference<>();

    /**
     * One instance is shared by every triple registered with a null chain.
     */
    public static final LoadChain
            defaultFactory;

    static {
        LoadChain defaultChain = new LoadChain(Object.class, Object.class,
                Object.class, Collections.singletonList(new DecodeStage(Object.class, Object.class,
                Object.class, Collections.emptyList(), new TranscoderSwitch(0), null)), null);
        defaultFactory = defaultChain;
    }


    public final void register(Class model, Class dataClass, Class resourceClass, LoadChain factory) {
        // Writes hold the map's own monitor, so concurrent register calls do not interleave their
        // puts.
        synchronized (typeCache) {
            // A missing chain is stored as the shared default.
            typeCache.put(new ClassTripleKey(model, dataClass, resourceClass), factory == null ?
                    defaultFactory : factory);
        }
    }

}
