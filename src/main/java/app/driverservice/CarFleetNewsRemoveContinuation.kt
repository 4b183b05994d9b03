/*
 * Suspending action that removes a stored news entry; of the given news item, only its articleId
 * is used as the deletion key.
 */
package app.driverservice

import news.CarFleetNews
import kotlinx.coroutines.CoroutineScope

internal class CarFleetNewsRemoveContinuation(
    private val interactor: DriverServiceInteractor,
    private val news: CarFleetNews,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        interactor.repository.deleteNewsByArticleId(news.articleId)
    }
}
