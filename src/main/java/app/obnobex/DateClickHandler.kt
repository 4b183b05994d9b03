/*
 * Handles a tap on the date filter. CLEAR drops the chosen date, removes it from the filter header
 * item and reloads tickets. Any other action opens a date picker on the main thread. The picker is
 * preset to the current date and reports back to the router's interactor.
 */
package app.obnobex

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.datepicker.DatePickerRouter
import ui.datepicker.DatePickerComponent
import ui.datepicker.DatePickerPresenter
import ui.filter.Content
import ui.filter.ListItem
import ui.filter.SelectionAction

internal class DateClickHandler(
    private val clickType: SelectionAction,
    private val interactor: ObnoBexInteractor,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (clickType) {
            SelectionAction.CLEAR -> {
                interactor.date = null

                (interactor.ticketsState.value as Content).items[0].let {
                    // ticketsState must hold Content with at least one item. Only a
                    // ListItem.Filter in first position is copied with its date cleared; any other
                    // first item is left as is.
                    if (it is ListItem.Filter) {
                        interactor.replaceFirstItem(it.copy(date = null))
                    }
                }

                // Runs after both the stored date and the header are cleared.
                interactor.refreshTicketsAfterAction()
            }
            else -> withContext(Dispatchers.Main) {
                val router = interactor.router
                val date = interactor.date
                val builder = router.component as DatePickerComponent
                // The current router's interactor must implement DatePickerCallback, because it is
                // set as the picker's callback.
                val onDatePickerCallback = router.interactor as DatePickerPresenter.DatePickerCallback
                val pickerComponent = builder.datePickerBuilder
                    .setDate(date)
                    .setCallback(onDatePickerCallback)
                    .build()
                // The new router is handed to its own interactor before it is pushed onto the
                // navigation stack.
                val datePickerRouter = DatePickerRouter(pickerComponent).apply {
                    this.interactor.setRouter(this)
                }
                Navigation.push(datePickerRouter, false)
            }
        }
    }

}
