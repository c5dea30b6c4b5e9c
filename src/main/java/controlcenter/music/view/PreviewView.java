/*
 * A now-playing view whose extra drawing depends on a mode fixed at construction.
 */
package controlcenter.music.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public final class PreviewView extends NowPlayingView {
    public final int drawMode;

    public PreviewView(Context context, int i) {
        super(context);
        this.drawMode = i;
    }

    @Override
    public void drawExtra(Canvas canvas) {
        // Mode 0 draws the base extras plus the previous-button drawable when one exists; any
        // other mode draws only the base extras.
        switch (this.drawMode) {
            case 0:
                super.drawExtra(canvas);
                Drawable dPre = getDPre();
                if (dPre != null) {
                    dPre.draw(canvas);
                    return;
                }
                return;
            default:
                super.drawExtra(canvas);
                return;
        }
    }
}
