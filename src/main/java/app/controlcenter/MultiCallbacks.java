package app.controlcenter;

/**
 * One holder whose callbacks are picked by kind, the target being what that kind acts on.
 */
public final class MultiCallbacks {
    public final Object target;
    public final int kind;

    public MultiCallbacks(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
