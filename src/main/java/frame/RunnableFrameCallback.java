/*
 * Adapts a Runnable to a Choreographer frame callback: each doFrame runs it and ignores the frame
 * time.
 */
package frame;

import android.view.Choreographer;

public final class RunnableFrameCallback implements Choreographer.FrameCallback {
    public final Runnable action;

    public RunnableFrameCallback(Runnable action) {
        this.action = action;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        action.run();
    }
}
