/*
 * Handles a tap on the destination filter. CLEAR forgets both the destination id and address,
 * removes the destination from the header item and reloads tickets. Any other action runs on the
 * main thread. It opens the address picker when a position is known, and otherwise shows a
 * location error.
 */
package app.obnobex

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.filter.Content
import ui.filter.ListItem
import ui.filter.SelectionAction

internal class DestinationClickHandler(
    private val clickType: SelectionAction,
    private val interactor: ObnoBexInteractor,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (clickType) {
            SelectionAction.CLEAR -> {
                interactor.destinationId = null
                interactor.destinationAddress = null

                (interactor.ticketsState.value as Content).items[0].let {
                    // This is the same header rewrite as for the date. Only a Filter in first
                    // position is copied, here with its destination set to null.
                    if (it is ListItem.Filter) {
                        interactor.replaceFirstItem(it.copy(destination = null))
                    }
                }

                // файлтр поменялся — надо загрузить
                interactor.refreshTicketsAfterAction()
            }
            else -> {
                withContext(Dispatchers.Main) {
                    // The live location point is preferred, and getFallbackPoint is used when it
                    // is null. The error path is taken only when both are null.
                    val currentLocation =
                        interactor.locationMonitor.getLocationPoint() ?: interactor.locationMonitor.getFallbackPoint()
                    // open the destination address picker, near the known location if there is one
                    if (currentLocation != null) {
                        interactor.ticketsRouter.attachAddresses(1, currentLocation)
                    } else {
                        interactor.ticketsRouter.showLocationError()
                    }
                }
            }
        }
    }

}
