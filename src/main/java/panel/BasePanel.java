/*
 * The action is a bare int code; the interface sets no range on it.
 */
package panel;

/**
 * A panel that ActionClickListener kind 4 tells of an action after running the tapped view's own
 * click. Nothing in the app creates that kind.
 */
public interface BasePanel {
    void onAction(int action);
}
