package picker;

import android.content.Context;
import android.util.AttributeSet;

import app.controlcenter.ViewToggleLayout;

/**
 * The sliding sheet the catalogue, app, settings and page-icon pickers are built on: a
 * ViewToggleLayout (hideContent opens it, showContent closes it).
 */
public abstract class ItemView extends ViewToggleLayout {
    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
