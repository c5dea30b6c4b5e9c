package app.ui;

/**
 * When passed to obtainStyledAttributes, each entry's position is its index in the result.
 */
public abstract class ThemeAttributes
{
    public final static int[] FIRST_STYLEABLE_ATTRS = {16842948, 2130968994, 2130968995, 2130968996};

    public final static int[] SECOND_STYLEABLE_ATTRS = {2130969720};

    public final static int[] THIRD_STYLEABLE_ATTRS = {2130969829, 2130969830, 2130969831, 2130969832};

    // ViewItem's icon, text, arrow and weight, read under this name.
    public final static int[] ATTRS = THIRD_STYLEABLE_ATTRS;
}
