/*
 * Single-method callback that a ViewSwitch calls once its state has settled.
 */
package app.listener;

/**
 * Told when a ViewSwitch reaches its new state. animated is true for a change the user made by
 * tapping, false for one set from code.
 */
public interface SwitchChangeListener {
    void onSwitchChanged(boolean enabled, boolean animated);
}
