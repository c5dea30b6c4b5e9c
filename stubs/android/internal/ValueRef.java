package internal;

/**
 * Replaces kotlin.jvm.internal.Ref.ObjectRef (field element) under the renamed name and field
 * app.remoteconfig.DispatchRunnable reads the downloaded weather from: a holder of one value.
 */
public final class ValueRef<T> {
    public T value;
}
