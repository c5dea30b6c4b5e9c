package app.listener;

/**
 * Second type of the night-shift page's switch handler (app.settings.SwitchListener); it declares
 * nothing of its own.
 */
public interface ToggleListener {
}
