/*
 * Suspending action that opens one notification item for reading by wrapping it in a
 * single-element list for the router's openReadNews.
 */
package app.driverservice

import kotlinx.coroutines.CoroutineScope
import news.CarFleetNewsItem

internal class PushNotificationListContinuation(
    private val interactor: DriverServiceInteractor,
    private val item: CarFleetNewsItem,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        interactor.router.openReadNews(listOf(item))
    }
}
