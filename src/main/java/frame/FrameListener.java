/*
 * Listener with a start notification and messages carrying an int code and an arbitrary value.
 */
package frame;

public interface FrameListener {
    void onStart();

    void onMessage(int msg, Object value);
}
