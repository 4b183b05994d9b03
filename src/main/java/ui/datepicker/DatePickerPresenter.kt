/*
 * Keeps the selected date for a picker limited to today through one month ahead, and reports it
 * through a callback.
 */
package ui.datepicker

import app.rib.api.BaseInteractor
import org.joda.time.LocalDate
import ru.aldera.hivetaxidriverapp.ribs.datepicker.DatePickerRouter

class DatePickerPresenter(
    date: LocalDate?,
    private val callback: DatePickerCallback,
) : BaseInteractor(),
    DatePickerContract {

    /**
     * Both limits are epoch milliseconds taken at the start of the day, from today and from today
     * plus one month.
     */
    override val minDate: Long
    override val maxDate: Long

    override var year: Int
    override var month: Int = 0
    override var day: Int = 0

    /**
     * Month is stored zero-based: a given March 15 sets month 2 and day 15, and a null date falls
     * back to today.
     */
    init {
        val today = LocalDate.now()
        val restoredDate = date ?: today
        minDate = today.toDate().time
        maxDate = today.plusMonths(1).toDate().time

        year = restoredDate.year
        month = restoredDate.monthOfYear - 1
        day = restoredDate.dayOfMonth
    }

    interface DatePickerCallback {
        fun onDateSet(year: Int, month: Int, day: Int)
    }

    /**
     * Sends the current year, zero-based month and day to the callback, then calls the router.
     */
    override fun onConfirm() {
        callback.onDateSet(year, month, day)
        (router as DatePickerRouter).keepsState()
    }

    override fun dismiss() {
        (router as DatePickerRouter).keepsState()
    }
}
