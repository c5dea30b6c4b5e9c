/*
 * Binds the icon picker, rooted at a ViewPickIcon, to a layout, a list and a divider. bind checks
 * the three in order and throws a NullPointerException naming the first missing id. The list id
 * here is the one PickSizeBinding uses, not the one the app, item and setting pickers use.
 */
package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fensanor.icontrol.controlos.controlcenter.custom.ViewPickIcon;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PickIconBinding implements ViewBinding {
    public final View divider;
    public final RelativeLayout layout;
    public final RecyclerView recyclerView;
    public final ViewPickIcon rootView;

    public PickIconBinding(ViewPickIcon rootView, RelativeLayout layout, RecyclerView recyclerView, View divider) {
        this.rootView = rootView;
        this.layout = layout;
        this.recyclerView = recyclerView;
        this.divider = divider;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static PickIconBinding bind(View rootView) {
        // i starts at the layout's id, so a missing layout, which is the first lookup, is named
        // without any further assignment.
        int i = 2131296719;
        RelativeLayout layout = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131296719);
        if (layout != null) {
            i = 2131296725;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131296725);
            if (recyclerView != null) {
                i = 2131296999;
                View divider = ViewBindings.findChildViewById(rootView, 2131296999);
                if (divider != null) {
                    // The constructor takes the three views in lookup order, and the root is cast
                    // to ViewPickIcon only at this point.
                    return new PickIconBinding((ViewPickIcon) rootView, layout, recyclerView, divider);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
