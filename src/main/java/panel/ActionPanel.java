package panel;

/**
 * The panel ActionClickListener kind 4 takes as its target (see BasePanel).
 */
public interface ActionPanel extends BasePanel {
}
