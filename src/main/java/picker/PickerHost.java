/*
 * A plain mutable holder; indicatorView stays null until it is assigned.
 */
package picker;

import android.view.View;

/**
 * Holds the indicator view whose alpha ViewAnimationUpdater kind 5 animates.
 */
public class PickerHost {
    public View indicatorView;
}
