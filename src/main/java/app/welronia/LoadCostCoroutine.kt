/*
 * Suspending step that returns the ticket cost from the interactor's API; any failure propagates
 * to the caller.
 */
package app.welronia

import kotlinx.coroutines.CoroutineScope
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.Cost

class LoadCostCoroutine(private val interactor: PrinonoCreateTicketInteractor) : suspend (CoroutineScope) -> Cost {
    override suspend fun invoke(scope: CoroutineScope): Cost = interactor.api.getTicketCost()
}
