/*
 * Static attribute-id arrays in the styleable form that Context.obtainStyledAttributes accepts. An
 * index into the resulting TypedArray follows the order in which ids appear in the array.
 */
package app.ui;

import com.fensanor.icontrol.controlos.R;

public abstract class ThemeAttributes
{
    public final static int[] FIRST_STYLEABLE_ATTRS = {16842948, 2130968994, 2130968995, 2130968996};

    public final static int[] MY_TEXT_ATTRS = {R.attr.textWeight};

    /**
     * Read through this array, index 0 is itemIcon, 1 itemText, 2 itemArrow and 3 itemWeight.
     */
    public final static int[] VIEW_ITEM_ATTRS = {R.attr.itemIcon, R.attr.itemText, R.attr.itemArrow, R.attr.itemWeight};
}
