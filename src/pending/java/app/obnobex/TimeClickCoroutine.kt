package app.obnobex

import app.timepicker.component.TimePickerComponent
import app.timepicker.component.TimePickerInteractor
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
                interactor.setTime(null)
                val lItem = interactor.ticketsState.value.items[0]
                if (lItem is ListItem.Filter) {
                    interactor.replaceFirstItem(lItem.copy(time = null))
                }
                interactor.refreshTicketsAfterAction()
            }
            else -> {
                withContext(Dispatchers.Main) {
                    val time = interactor.getTime2()
                    val builder = interactor.router.component as TimePickerComponent.Builder
                    val title = Navigation.appContext.getString(R.string.prinono_time_picker_title)
                    val callback = interactor.router.interactor as TimePickerInteractor.TimePickerCallback
                    val router = TimePickerRouter(
                        builder.timePickerBuilder().title(title).time(time).callback(callback).build()
                    )
                    router.interactor.setRouter(router)
                    Navigation.push(router, false)
                }
            }
        }
    }
}
