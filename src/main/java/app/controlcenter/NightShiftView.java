package app.controlcenter;

import android.content.Context;
import android.view.View;

/**
 * Only holds the listener; nothing in this class calls it.
 */
public final class NightShiftView extends View {
    public TileAnimationListener nightShiftResult;

    public void setNightShiftResult(TileAnimationListener nightShiftResult) {
        this.nightShiftResult = nightShiftResult;
    }

    public NightShiftView(Context context) {
        super(context);
    }
}
