/*
 * Forwards each hour and minute change from a TimePicker to a static apply method on the
 * TimePickerView it was built with. hourOfDay arrives in 0 to 23 form, and the picker argument is
 * not used.
 */
package app.timepicker.component;

import android.widget.TimePicker;

import ru.aldera.hivetaxidriverapp.ribs.timepicker.TimePickerView;

public final class TimePickerChangeListener implements TimePicker.OnTimeChangedListener {
    public final TimePickerView timePickerView;

    public TimePickerChangeListener(final TimePickerView view) {
        this.timePickerView = view;
    }

    @Override
    public final void onTimeChanged(final TimePicker view, final int hourOfDay, final int minute) {
        TimePickerView.applyTime(timePickerView, hourOfDay, minute);
    }
}
