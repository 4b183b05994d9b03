/*
 * Holds the hour and minute a time picker edits, starting from the given time or from now. On
 * confirm it reports both values to the callback and then calls keepsState on the router. On
 * dismiss it calls keepsState without reporting anything. Both paths cast the router, so it must
 * be a TimePickerRouter.
 */
package app.timepicker.component

import app.rib.api.BaseContract
import app.rib.api.BaseInteractor
import org.joda.time.LocalTime
import ru.aldera.hivetaxidriverapp.ribs.timepicker.TimePickerRouter

class TimePickerPresenter(
    val title: String?,
    time: LocalTime?,
    private val callback: TimePickerCallback
) : BaseInteractor(), BaseContract {

    /**
     * With a null time, both fields start from LocalTime.now(). Joda gives an hour in 0–23 and a
     * minute in 0–59.
     */
    var hour: Int = (time ?: LocalTime.now()).hourOfDay
    var minute: Int = (time ?: LocalTime.now()).minuteOfHour

    fun confirm() {
        callback.onTimeSelected(hour, minute)
        (router as TimePickerRouter).keepsState()
    }

    fun dismiss() {
        (router as TimePickerRouter).keepsState()
    }

    interface TimePickerCallback {
        fun onTimeSelected(hour: Int, minute: Int)
    }
}
