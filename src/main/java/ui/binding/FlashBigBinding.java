/*
 * Binds a flash panel whose root is a LayoutFlashBig to its icon, flash view and container
 * children. bind checks the three children in that order and records each id in i before looking
 * it up. It then throws a NullPointerException naming the first missing child, or builds a binding
 * with every field set.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fensanor.icontrol.controlos.controlcenter.custom.LayoutFlashBig;
import com.fensanor.icontrol.controlos.controlcenter.newview.viewother.ViewFlashBig;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FlashBigBinding implements ViewBinding {
    public final ConstraintLayout container;
    public final ImageView icon;
    public final ViewFlashBig flashView;
    public final LayoutFlashBig rootView;

    public FlashBigBinding(LayoutFlashBig rootView, ImageView icon, ViewFlashBig flashView, ConstraintLayout container) {
        this.rootView = rootView;
        this.icon = icon;
        this.flashView = flashView;
        this.container = container;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static FlashBigBinding bind(View rootView) {
        // Checks run icon, then flash view, then container, and each runs only if the previous one
        // succeeded; i tells which of them failed.
        int i = 2131296533;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, 2131296533);
        if (icon != null) {
            i = 2131296978;
            ViewFlashBig flashView = (ViewFlashBig) ViewBindings.findChildViewById(rootView, 2131296978);
            if (flashView != null) {
                // This container id is the same literal that BrightBigBinding and VolumeBigBinding
                // look up under their own roots.
                i = 2131296996;
                ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131296996);
                if (container != null) {
                    // The root is cast to LayoutFlashBig only after all three children are found.
                    return new FlashBigBinding((LayoutFlashBig) rootView, icon, flashView, container);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
