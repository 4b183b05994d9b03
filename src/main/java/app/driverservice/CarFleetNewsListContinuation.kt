/*
 * Suspending action that passes the whole list of news items to the interactor router's
 * openReadNews in one call.
 */
package app.driverservice

import kotlinx.coroutines.CoroutineScope
import news.CarFleetNewsItem

internal class CarFleetNewsListContinuation(
    private val interactor: DriverServiceInteractor,
    private val items: List<CarFleetNewsItem>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        interactor.router.openReadNews(items)
    }
}
