package callbacks;

/**
 * What the screen-timeout picker reports to (ViewPickTimeScreen.setTimeResult): the control
 * centre's item actions (ItemActionHandler), whose page manager holds the timeout tiles to refresh.
 */
public interface TimeScreenCallback {
}
