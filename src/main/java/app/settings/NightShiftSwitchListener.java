/*
 * Applies a switch change to the fragment's fields, its preferences and the opposite switch,
 * keeping manual night shift and the schedule mutually exclusive. Changes that arrive with
 * animated false are ignored. Each applied change ends with one broadcast of id 13.
 */
package app.settings;

import app.control.ControlHelper;
import app.listener.SwitchChangeListener;

/**
 * Mode 0 handles the night shift switch and any other mode the schedule switch. Turning one on or
 * off first clears the other.
 */
public final class NightShiftSwitchListener implements SwitchChangeListener {
    /**
     * Mode 0 takes the night-shift branch, and every other value takes the schedule branch.
     */
    public final int mode;
    public final NightShiftFragment owner;


    public NightShiftSwitchListener(NightShiftFragment nightShiftFragment, int i) {
        this.mode = i;
        this.owner = nightShiftFragment;
    }


    @Override
    public void onSwitchChanged(boolean enabled, boolean animated) {
        switch (this.mode) {
            default:
                NightShiftFragment nightShiftFragment2 = owner;
                // Only animated changes are applied. Any schedule change first turns manual night
                // shift off, both in preferences and on its switch.
                if (animated) {
                    // The manual flag is cleared whether the schedule is turned on or off. For
                    // example, with manual on, turning the schedule on stores night_shift false,
                    // turns that switch off, stores scheduled true and enables the labels.
                    if (nightShiftFragment2.nightShiftEnabled) {
                        nightShiftFragment2.nightShiftEnabled = false;
                        ControlHelper.getPreferences(nightShiftFragment2.getContext()).edit().putBoolean("night_shift", false).apply();
                        nightShiftFragment2.nightShiftSwitch.setEnable(false);
                    }
                    nightShiftFragment2.scheduled = enabled;
                    ControlHelper.getPreferences(nightShiftFragment2.getContext()).edit().putBoolean("scheduled", nightShiftFragment2.scheduled).apply();
                    nightShiftFragment2.broadcastDataId(13);
                    // The labels are refreshed after scheduled is set, so their state follows the
                    // new value.
                    nightShiftFragment2.refreshScheduleViews();
                    return;
                }
                nightShiftFragment2.getClass();
                return;
            case 0:
                NightShiftFragment nightShiftFragment = owner;
                // A night shift change first clears an active schedule and redraws its views, then
                // stores "night_shift". Both paths broadcast id 13.
                if (animated) {
                    if (nightShiftFragment.scheduled) {
                        nightShiftFragment.scheduled = false;
                        ControlHelper.getPreferences(nightShiftFragment.getContext()).edit().putBoolean("scheduled", false).apply();
                        nightShiftFragment.scheduleSwitch.setEnable(false);
                        // The labels are refreshed here only when the schedule was cleared,
                        // because the night-shift flag itself does not affect them.
                        nightShiftFragment.refreshScheduleViews();
                    }
                    // For example, with the schedule on, turning night shift on stores scheduled
                    // false, dims the labels, stores night_shift true and sends id 13 once.
                    nightShiftFragment.nightShiftEnabled = enabled;
                    ControlHelper.getPreferences(nightShiftFragment.getContext()).edit().putBoolean("night_shift", nightShiftFragment.nightShiftEnabled).apply();
                    nightShiftFragment.broadcastDataId(13);
                    return;
                }
                nightShiftFragment.getClass();
                return;
        }
    }
}
