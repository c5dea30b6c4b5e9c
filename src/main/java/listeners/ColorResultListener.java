package listeners;

/**
 * Marks the holder that ViewColorPicker reports a picked swatch through (listener.SwitchListener
 * kind 8, whose target is the ColorPickerDialog).
 */
public interface ColorResultListener {
}
