/*
 * Loads both flags from preferences, shows them on the switches and attaches a
 * NightShiftSwitchListener to each one. The listeners keep the fields, the preferences and the
 * other switch in step. The time labels open a TimePickerDialog whose TimeSetListener receives the
 * pick. Whenever scheduled changes, refreshScheduleViews must run again so the labels follow it.
 */
package app.settings;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.control.ControlHelper;

import com.fensanor.icontrol.controlos.R;
import com.fensanor.icontrol.controlos.custom.MyText;
import com.fensanor.icontrol.controlos.custom.ViewSwitch;

import java.util.Calendar;
import java.util.Date;

/**
 * Night shift settings (home's code 14): a manual switch ("night_shift") and a scheduled switch
 * ("scheduled") that exclude each other, and the schedule's start and end times ("time_from",
 * "time_to"). Every change is broadcast as id 13.
 */
public class NightShiftFragment extends BaseSettingsFragment {
    /**
     * These flags mirror the stored preferences, and the listeners change both together.
     */
    public boolean nightShiftEnabled;
    public boolean scheduled;
    public ViewSwitch nightShiftSwitch;
    public ViewSwitch scheduleSwitch;
    public MyText timeFromView;
    public MyText timeToView;

    /**
     * Shows the time of day of millis in the device's 12 or 24 hour format.
     */
    public static void setTimeText(long millis, MyText myText) {
        // Only the time of day survives, and the date in millis is dropped; for example, an
        // evening time shows as 22:30 or 10:30 PM.
        myText.setText(DateFormat.getTimeFormat(myText.getContext()).format(new Date(millis)));
    }

    /**
     * The two times can be picked only while the schedule is on; otherwise they are dimmed.
     */
    public final void refreshScheduleViews() {
        timeFromView.setEnabled(scheduled);
        timeToView.setEnabled(scheduled);
        // An alpha of 0.4 dims the labels, and while they are disabled their click listener does
        // not fire.
        timeFromView.setAlpha(scheduled ? 1f : 0.4f);
        timeToView.setAlpha(scheduled ? 1f : 0.4f);
    }

    /**
     * Opens a time picker on the stored start or end time; TimeSetListener stores the pick.
     */
    public final void openTimePicker(View view) {
        Calendar calendar = Calendar.getInstance();
        // The clicked view picks which stored time seeds the picker, and any view other than
        // timeFromView uses the end time.
        calendar.setTimeInMillis(view == timeFromView ? ControlHelper.getStartTime(getContext()) : ControlHelper.getEndTime(getContext()));
        // The dialog gets only the hour and minute, while TimeSetListener gets the whole calendar
        // and the clicked view.
        new TimePickerDialog(getContext(), new TimeSetListener(this, calendar, view), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), DateFormat.is24HourFormat(getContext())).show();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.settings_night_shift, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Both flags default to false when they were never stored.
        nightShiftEnabled = ControlHelper.getPreferences(getContext()).getBoolean("night_shift", false);
        scheduled = ControlHelper.getPreferences(getContext()).getBoolean("scheduled", false);
        nightShiftSwitch = view.findViewById(R.id.night_shift_switch);
        scheduleSwitch = view.findViewById(R.id.schedule_switch);
        timeFromView = view.findViewById(R.id.time_from);
        timeToView = view.findViewById(R.id.time_to);

        // The switches are set before their listeners are attached, so these initial states reach
        // no listener.
        nightShiftSwitch.setEnable(nightShiftEnabled);
        scheduleSwitch.setEnable(scheduled);
        nightShiftSwitch.setOnSwitchListener(new NightShiftSwitchListener(this, 0));
        scheduleSwitch.setOnSwitchListener(new NightShiftSwitchListener(this, 1));
        setTimeText(ControlHelper.getStartTime(getContext()), timeFromView);
        setTimeText(ControlHelper.getEndTime(getContext()), timeToView);
        // Both labels share one handler, which tells them apart by which view was clicked.
        timeFromView.setOnClickListener(this::openTimePicker);
        timeToView.setOnClickListener(this::openTimePicker);
        // This runs last so the labels match the schedule flag just loaded.
        refreshScheduleViews();
    }
}
