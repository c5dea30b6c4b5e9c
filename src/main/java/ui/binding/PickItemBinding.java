/*
 * Binds the item picker, rooted at a ViewPickItem, to a layout, a list and a divider, checked in
 * that order. It matches PickSettingBinding minus the search field and uses the same list id as
 * the app and setting pickers. A missing child ends bind with a NullPointerException naming its
 * resource.
 */
package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fensanor.icontrol.controlos.controlcenter.custom.ViewPickItem;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PickItemBinding implements ViewBinding {
    public final View divider;
    public final RelativeLayout layout;
    public final RecyclerView recyclerView;
    public final ViewPickItem rootView;

    public PickItemBinding(ViewPickItem rootView, RelativeLayout layout, RecyclerView recyclerView, View divider) {
        this.rootView = rootView;
        this.layout = layout;
        this.recyclerView = recyclerView;
        this.divider = divider;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static PickItemBinding bind(View rootView) {
        // i is updated before each lookup. If, say, the list is absent, i holds 2131296726 and the
        // message names that resource.
        int i = 2131296719;
        RelativeLayout layout = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131296719);
        if (layout != null) {
            i = 2131296726;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131296726);
            if (recyclerView != null) {
                i = 2131296999;
                View divider = ViewBindings.findChildViewById(rootView, 2131296999);
                if (divider != null) {
                    // Casting the root to ViewPickItem is the last step and throws
                    // ClassCastException for a root of any other class.
                    return new PickItemBinding((ViewPickItem) rootView, layout, recyclerView, divider);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
