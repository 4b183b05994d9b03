/*
 * Responds to a selection on the time filter. CLEAR nulls the stored time, removes it from the
 * leading Filter row and refreshes tickets. Other actions build a time-picker child on the main
 * thread, titled from a string resource, seeded with the current time and reporting to the current
 * interactor, then push it onto Navigation.
 */
package app.obnobex

import app.timepicker.component.TimePickerComponent
import app.timepicker.component.TimePickerPresenter
import com.hivetaxi.driver.mayshahrisabz.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.timepicker.TimePickerRouter
import ui.filter.ListItem
import ui.filter.SelectionAction

internal class TimeClickCoroutine(
    private val action: SelectionAction,
    private val interactor: ObnoBexInteractor,
) {
    suspend fun run() {
        when (action) {
            SelectionAction.CLEAR -> {
                interactor.time = null
                // The time is cleared only when the first entry is a Filter. The refresh still
                // follows, and an empty list would throw.
                val lItem = interactor.ticketsState.value.items[0]
                if (lItem is ListItem.Filter) {
                    interactor.replaceFirstItem(lItem.copy(time = null))
                }
                interactor.refreshTicketsAfterAction()
            }
            else -> {
                withContext(Dispatchers.Main) {
                    val time = interactor.time
                    // A component that is not a TimePickerComponent.ParentComponent throws
                    // ClassCastException here.
                    val builder = interactor.router.component as TimePickerComponent.ParentComponent
                    val title = Navigation.appContext.getString(R.string.prinono_time_picker_title)
                    // The current interactor becomes the picker's callback, so it must implement
                    // TimePickerCallback.
                    val callback = interactor.router.interactor as TimePickerPresenter.TimePickerCallback
                    val router = TimePickerRouter(
                        builder.timePickerBuilder().title(title).time(time).callback(callback).build()
                    )
                    // The router is set before the push, as in the tags flow.
                    router.interactor.setRouter(router)
                    // Passes false, whereas the tags flow passes true.
                    Navigation.push(router, false)
                }
            }
        }
    }
}
