package itemview;

import android.content.Context;
import android.util.AttributeSet;

import app.control.action.ControlItemView;

/**
 * The tile base (ControlItemView) as the widget tile extends it.
 */
public abstract class ItemView extends ControlItemView {
    public ItemView(Context context) {
        super(context);
    }

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
