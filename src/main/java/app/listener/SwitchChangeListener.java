package app.listener;

/**
 * listeners.OnSwitchListener under the name the settings pages' switch handlers implement.
 */
public interface SwitchChangeListener extends listeners.OnSwitchListener {
}
