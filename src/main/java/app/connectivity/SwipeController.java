package app.connectivity;

/**
 * One controller whose callbacks are picked by kind, the target being what that kind acts on.
 */
public final class SwipeController {
    public final Object target;
    public final int kind;

    public SwipeController(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
