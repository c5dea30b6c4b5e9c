/*
 * Works out which theme a view should inflate with, using its XML attributes and style defaults.
 * It returns either the given context unchanged or a ThemeWrapper around it, with an optional
 * overlay applied on top.
 */
package app.theme2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.fensanor.icontrol.controlos.R;

import wrapper.ThemeWrapper;

public abstract class ThemeHelper {
    /**
     * Index 0 is android:theme and index 1 is the app's own theme attribute; this order decides
     * which one wins below.
     */
    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    public static final int[] styleAttrs = {R.attr.style};

    // Wraps the context in the theme named by the attributes unless it already carries that theme.
    public static Context createThemedContext(Context baseContext, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray attributes = baseContext.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRes);
        // 0 means no style theme was resolved, in which case the base context is returned
        // unchanged.
        int themeId = attributes.getResourceId(0, 0);
        attributes.recycle();

        // Avoids stacking a second wrapper with the same theme on a context that already carries
        // it.
        boolean isSameTheme = baseContext instanceof ThemeWrapper && ((ThemeWrapper) baseContext).themeResId == themeId;
        if (themeId == 0 || isSameTheme) {
            return baseContext;
        }

        ThemeWrapper themedContext = new ThemeWrapper(baseContext, themeId);
        // These attributes are read from the base context, not from the new wrapper.
        TypedArray ta = baseContext.obtainStyledAttributes(attrs, themeAttrs);
        int appearanceId = ta.getResourceId(0, 0);
        int overlayResId = ta.getResourceId(1, 0);
        ta.recycle();

        // android:theme wins when both attributes are set; the app attribute is only a fallback.
        int overlayThemeId = appearanceId != 0 ? appearanceId : overlayResId;
        if (overlayThemeId != 0) {
            // force true lets the overlay's values replace values already present in the wrapper's
            // theme.
            themedContext.getTheme().applyStyle(overlayThemeId, true);
        }
        return themedContext;
    }
}
