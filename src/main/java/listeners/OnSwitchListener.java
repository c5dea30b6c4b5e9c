package listeners;

/**
 * Told when a ViewSwitch reaches its new state. animated is true for a change the user made by
 * tapping, false for one set from code. app.listener.SwitchChangeListener is the same interface
 * under the name its implementers use.
 */
public interface OnSwitchListener {
    void onSwitchChanged(boolean enabled, boolean animated);
}
