/*
 * Binds the app picker, rooted at a ViewPickApps, to its progress bar, content layout, list,
 * divider and search field. bind finds them in that order, noting each id in i before the lookup.
 * On the first null it throws a NullPointerException naming that resource, and only a complete set
 * reaches the constructor. The layout, list and divider ids are the same literals that other
 * picker bindings use, each under its own root.
 */
package ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fensanor.icontrol.controlos.controlcenter.custom.ViewPickApps;
import com.fensanor.icontrol.controlos.controlcenter.custom.ViewSearch;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PickAppsBinding implements ViewBinding {
    public final View divider;
    public final RelativeLayout layout;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final ViewPickApps rootView;
    public final ViewSearch search;

    public PickAppsBinding(ViewPickApps rootView, ProgressBar progressBar, RelativeLayout layout, RecyclerView recyclerView, View divider, ViewSearch search) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.layout = layout;
        this.recyclerView = recyclerView;
        this.divider = divider;
        this.search = search;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Example: if the progress bar and the layout are found but the list is not, i is 2131296726
     * when control leaves the chain, and the message names that resource.
     */
    public static PickAppsBinding bind(View rootView) {
        int i = 2131296706;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, 2131296706);
        if (progressBar != null) {
            i = 2131296719;
            RelativeLayout layout = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131296719);
            if (layout != null) {
                i = 2131296726;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131296726);
                if (recyclerView != null) {
                    i = 2131296999;
                    View divider = ViewBindings.findChildViewById(rootView, 2131296999);
                    if (divider != null) {
                        i = 2131297010;
                        ViewSearch search = (ViewSearch) ViewBindings.findChildViewById(rootView, 2131297010);
                        if (search != null) {
                            // The root is cast to ViewPickApps last, after all five children have
                            // been found.
                            return new PickAppsBinding((ViewPickApps) rootView, progressBar, layout, recyclerView, divider, search);
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
