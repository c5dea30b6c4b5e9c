/*
 * Binds the size picker, rooted at a ViewPickSize, to a layout, a list and a divider, checked in
 * that order. Its lookups use the same ids as PickIconBinding, and the first missing view makes
 * bind throw a NullPointerException naming its resource.
 */
package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fensanor.icontrol.controlos.controlcenter.custom.ViewPickSize;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PickSizeBinding implements ViewBinding {
    public final View divider;
    public final RelativeLayout layout;
    public final RecyclerView recyclerView;
    public final ViewPickSize rootView;

    public PickSizeBinding(ViewPickSize rootView, RelativeLayout layout, RecyclerView recyclerView, View divider) {
        this.rootView = rootView;
        this.layout = layout;
        this.recyclerView = recyclerView;
        this.divider = divider;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static PickSizeBinding bind(View rootView) {
        // Each nested check runs only if the one before it succeeded, so a call reports only one
        // missing view even when several are absent.
        int i = 2131296719;
        RelativeLayout layout = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131296719);
        if (layout != null) {
            i = 2131296725;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131296725);
            if (recyclerView != null) {
                i = 2131296999;
                View divider = ViewBindings.findChildViewById(rootView, 2131296999);
                if (divider != null) {
                    // The root is cast to ViewPickSize only here, after all three lookups have
                    // passed.
                    return new PickSizeBinding((ViewPickSize) rootView, layout, recyclerView, divider);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
