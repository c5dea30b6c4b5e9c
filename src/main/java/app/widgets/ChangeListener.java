package app.widgets;

import android.view.View;

/**
 * The colour dialog's alpha-slider steps as MultiTypeHolder kind 23 names them: the opacity set from
 * a 0-100 progress, and the slider let go.
 */
public interface ChangeListener {
    void setOpacity(long percent);

    void clearCallbacks(View view);
}
