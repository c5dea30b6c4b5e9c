/*
 * Binds the widget picker, rooted at a ViewPickWidget, to a linear layout, a dot indicator and a
 * ViewPager2. bind checks them in that order and throws a NullPointerException naming the first
 * missing id. The layout id is the same literal the other pickers use, but here the view must be a
 * LinearLayout, while they cast it to RelativeLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.fensanor.icontrol.controlos.controlcenter.custom.ViewPickWidget;
import com.fensanor.icontrol.controlos.custom.ViewDotPageFolder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PickWidgetBinding implements ViewBinding {
    public final ViewDotPageFolder folder;
    public final LinearLayout layout;
    public final ViewPickWidget rootView;
    public final ViewPager2 pager;

    public PickWidgetBinding(ViewPickWidget rootView, LinearLayout layout, ViewDotPageFolder folder, ViewPager2 pager) {
        this.rootView = rootView;
        this.layout = layout;
        this.folder = folder;
        this.pager = pager;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static PickWidgetBinding bind(View rootView) {
        // The cast is applied to the view that was found, so a child with this id but of another
        // class throws ClassCastException rather than the missing-view exception.
        int i = 2131296719;
        LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131296719);
        if (layout != null) {
            i = 2131296990;
            ViewDotPageFolder folder = (ViewDotPageFolder) ViewBindings.findChildViewById(rootView, 2131296990);
            if (folder != null) {
                i = 2131297041;
                ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, 2131297041);
                if (pager != null) {
                    // Reached with layout, folder and pager all present; they are passed in lookup
                    // order.
                    return new PickWidgetBinding((ViewPickWidget) rootView, layout, folder, pager);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
