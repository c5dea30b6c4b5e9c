/*
 * Binds the settings picker, rooted at a ViewPickSetting, to a layout, a list, a divider and a
 * search field. bind checks them in that order and throws a NullPointerException naming the first
 * missing one. The search id is the same literal PickAppsBinding uses, so both picker layouts need
 * a ViewSearch under that id for bind to succeed.
 */
package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fensanor.icontrol.controlos.controlcenter.custom.ViewPickSetting;
import com.fensanor.icontrol.controlos.controlcenter.custom.ViewSearch;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PickSettingBinding implements ViewBinding {
    public final View divider;
    public final RelativeLayout layout;
    public final RecyclerView recyclerView;
    public final ViewPickSetting rootView;
    public final ViewSearch search;

    public PickSettingBinding(ViewPickSetting rootView, RelativeLayout layout, RecyclerView recyclerView, View divider, ViewSearch search) {
        this.rootView = rootView;
        this.layout = layout;
        this.recyclerView = recyclerView;
        this.divider = divider;
        this.search = search;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static PickSettingBinding bind(View rootView) {
        // i tracks the lookup in progress. For example, a missing search field, the last check,
        // leaves i at 2131297010 for the message.
        int i = 2131296719;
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
                        // Reached only with all four children non-null, so every field of the
                        // result is set.
                        return new PickSettingBinding((ViewPickSetting) rootView, layout, recyclerView, divider, search);
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
