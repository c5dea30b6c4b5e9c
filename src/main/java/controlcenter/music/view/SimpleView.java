/*
 * A MusicProgressView that adds nothing; construction only passes the context up.
 */
package controlcenter.music.view;

import android.content.Context;

public final class SimpleView extends MusicProgressView {
    public SimpleView(Context context) {
        super(context);
    }
}
