/*
 * Suspending step that returns the car list fetched from the interactor's API, which may be null;
 * the scope goes unused.
 */
package app.welronia

import kotlinx.coroutines.CoroutineScope
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.CarInfo

class LoadCarsCoroutine(private val interactor: PrinonoCreateTicketInteractor) : suspend (CoroutineScope) -> List<CarInfo>? {
    override suspend fun invoke(scope: CoroutineScope): List<CarInfo>? = interactor.api.getCarsList()
}
