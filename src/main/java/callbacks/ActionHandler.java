/*
 * The contract for acting on a tile with an integer index; the boolean result tells the caller
 * whether the control centre is now hidden.
 */
package callbacks;

import app.control.action.ControlItemView;

/**
 * Acts on a connectivity tile by index (ConnectivityToggle); true when the control centre hid.
 */
public interface ActionHandler {
    boolean handleAction(ControlItemView controlItemView, int idx);
}
