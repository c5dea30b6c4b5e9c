package ui.binding;

import android.view.View;

import com.fensanor.icontrol.controlos.controlcenter.custom.LayoutMusicBig;
import com.fensanor.icontrol.controlos.controlcenter.newview.music.ViewMusic5;

import D0.a_2;
import w2.e_2;

public final class MusicBigBinding implements a_2 {
    public final ViewMusic5 musicView;
    public final LayoutMusicBig rootView;

    public MusicBigBinding(LayoutMusicBig rootView, ViewMusic5 musicView) {
        this.rootView = rootView;
        this.musicView = musicView;
    }

    @Override
    public final View b() {
        return this.rootView;
    }

    /**
     * This uses the same child ID as ShowConnectBigBinding. The ViewMusic5 cast sets the type the
     * child must have, and a view of another type throws ClassCastException.
     */
    public static MusicBigBinding bind(View rootView) {
        ViewMusic5 musicView = (ViewMusic5) e_2.m(rootView, 2131296977);
        if (musicView == null) {
            String resourceName = rootView.getResources().getResourceName(2131296977);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new MusicBigBinding((LayoutMusicBig) rootView, musicView);
    }
}
