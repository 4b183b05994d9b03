/*
 * Suspending action that deletes the stored news entry matching one article id through the
 * interactor's repository.
 */
package app.driverservice

import kotlinx.coroutines.CoroutineScope

internal class CarFleetNewsReadContinuation(
    private val interactor: DriverServiceInteractor,
    private val articleId: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        interactor.repository.deleteNewsByArticleId(articleId)
    }
}
