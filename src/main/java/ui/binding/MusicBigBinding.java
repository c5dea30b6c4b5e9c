/*
 * Binds a music panel whose root is a LayoutMusicBig to its single ViewMusic5 child, and throws a
 * NullPointerException naming the id when that child is missing.
 */
package ui.binding;

import android.view.View;

import com.fensanor.icontrol.controlos.controlcenter.custom.LayoutMusicBig;
import com.fensanor.icontrol.controlos.controlcenter.newview.music.ViewMusic5;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MusicBigBinding implements ViewBinding {
    public final ViewMusic5 musicView;
    public final LayoutMusicBig rootView;

    public MusicBigBinding(LayoutMusicBig rootView, ViewMusic5 musicView) {
        this.rootView = rootView;
        this.musicView = musicView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static MusicBigBinding bind(View rootView) {
        // With only one required child there is no running id variable; the same literal is passed
        // to getResourceName on failure. ShowConnectBigBinding looks up this same id under its own
        // root.
        ViewMusic5 musicView = (ViewMusic5) ViewBindings.findChildViewById(rootView, 2131296977);
        if (musicView == null) {
            String resourceName = rootView.getResources().getResourceName(2131296977);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new MusicBigBinding((LayoutMusicBig) rootView, musicView);
    }
}
