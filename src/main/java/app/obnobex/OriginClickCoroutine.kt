/*
 * Responds to a selection on the origin filter. CLEAR erases the stored origin id and address,
 * removes the origin from the leading Filter row and refreshes tickets. Any other action looks up
 * a location point on the main thread and then either attaches addresses for it or shows a
 * location error.
 */
package app.obnobex

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.filter.ListItem
import ui.filter.SelectionAction

internal class OriginClickCoroutine(
    private val action: SelectionAction,
    private val interactor: ObnoBexInteractor,
) {
    suspend fun run() {
        when (action) {
            SelectionAction.CLEAR -> {
                interactor.originId = null
                interactor.originAddress = null
                // The first entry is only rewritten when it is a Filter. An empty list would throw
                // here.
                val lItem = interactor.ticketsState.value.items[0]
                if (lItem is ListItem.Filter) {
                    interactor.replaceFirstItem(lItem.copy(origin = null))
                }
                interactor.refreshTicketsAfterAction()
            }
            else -> {
                // The lookups and router calls run on Dispatchers.Main, and run() suspends until
                // this block returns.
                withContext(Dispatchers.Main) {
                    // Falls back to a freshly fetched location when none is cached
                    val latlng = interactor.locationMonitor.getLocationPoint()
                        ?: interactor.locationMonitor.getFallbackPoint()

                    // When both lookups return null, no addresses are attached.
                    if (latlng != null) interactor.ticketsRouter.attachAddresses(0, latlng)
                    else interactor.ticketsRouter.showLocationError()
                }
            }
        }
    }
}
