/*
 * Receives the time picked in a TimePickerDialog and stores it as the start or the end time,
 * depending on which text view opened the dialog. The shared Calendar takes the new hour and
 * minute, and its epoch milliseconds are saved under "time_from" or "time_to". The text view is
 * then redrawn and data id 13 is broadcast.
 */
package app.settings;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TimePicker;

import app.control.ControlHelper;

import com.fensanor.icontrol.controlos.custom.MyText;

import java.util.Calendar;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final Calendar calendar;
    public final View target;
    public final NightShiftFragment owner;

    public TimeSetListener(NightShiftFragment nightShiftFragment, Calendar calendar, View view) {
        this.owner = nightShiftFragment;
        this.calendar = calendar;
        this.target = view;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        owner.getClass();
        // 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE; the date and seconds stay as the
        // calendar already had them.
        calendar.set(11, hourOfDay);
        calendar.set(12, minute);
        long timeInMillis;
        MyText myText;
        // An identity check: any view other than timeFromView counts as the end time.
        if (target == owner.timeFromView) {
            ControlHelper.getPreferences(owner.getContext()).edit().putLong("time_from", calendar.getTimeInMillis()).apply();
            timeInMillis = calendar.getTimeInMillis();
            myText = owner.timeFromView;
        } else {
            ControlHelper.getPreferences(owner.getContext()).edit().putLong("time_to", calendar.getTimeInMillis()).apply();
            timeInMillis = calendar.getTimeInMillis();
            myText = owner.timeToView;
        }
        NightShiftFragment.setTimeText(timeInMillis, myText);
        owner.broadcastDataId(13);
    }
}
