package callback;

/**
 * Marks the control centre's item actions (ItemActionHandler); no caller reaches it by this name.
 */
public interface ActionListener {
}
