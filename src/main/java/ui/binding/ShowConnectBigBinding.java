/*
 * Binds a connectivity panel whose root is a LayoutShowConnectBig to its one ViewConnectBig child,
 * and throws a NullPointerException naming the id when that child is absent.
 */
package ui.binding;

import android.view.View;

import com.fensanor.icontrol.controlos.controlcenter.custom.LayoutShowConnectBig;
import com.fensanor.icontrol.controlos.controlcenter.newview.viewother.ViewConnectBig;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShowConnectBigBinding implements ViewBinding {
    public final ViewConnectBig connectView;
    public final LayoutShowConnectBig rootView;

    public ShowConnectBigBinding(LayoutShowConnectBig rootView, ViewConnectBig connectView) {
        this.rootView = rootView;
        this.connectView = connectView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ShowConnectBigBinding bind(View rootView) {
        // This is the same id MusicBigBinding looks for. The two bindings differ only in the
        // classes the found view and the root are cast to, so each needs a root of its own kind.
        ViewConnectBig connectView = (ViewConnectBig) ViewBindings.findChildViewById(rootView, 2131296977);
        if (connectView == null) {
            String resourceName = rootView.getResources().getResourceName(2131296977);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new ShowConnectBigBinding((LayoutShowConnectBig) rootView, connectView);
    }
}
