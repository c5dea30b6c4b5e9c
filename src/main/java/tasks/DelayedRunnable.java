package tasks;

/**
 * Runs one of several deferred actions, chosen by kind; target (and arg, where the kind takes one)
 * is what it acts on.
 */
public final class DelayedRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object arg;

    public DelayedRunnable(Object target, int kind) {
        this(target, kind, null);
    }

    public DelayedRunnable(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                return;
        }
    }
}
