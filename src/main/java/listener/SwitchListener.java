package listener;

/**
 * One holder whose behaviour is picked by kind, the target being what that kind acts on. R8 merged
 * many small listeners into it; the callers name it under several packages.
 */
public final class SwitchListener {
    public final Object target;
    public final int kind;

    public SwitchListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
