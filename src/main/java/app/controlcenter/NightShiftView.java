/*
 * A plain View that stores a SwitchListener through setNightShiftResult. Nothing in this class
 * reads or calls it.
 */
package app.controlcenter;

import android.content.Context;
import android.view.View;

import listener.SwitchListener;

public final class NightShiftView extends View {
    public SwitchListener nightShiftResult;

    public void setNightShiftResult(SwitchListener nightShiftResult) {
        this.nightShiftResult = nightShiftResult;
    }

    public NightShiftView(Context context) {
        super(context);
    }
}
