/*
 * Suspending action that clears every stored news entry through the interactor's repository and
 * needs no other input.
 */
package app.driverservice

import kotlinx.coroutines.CoroutineScope

internal class CarFleetNewsRefreshContinuation(
    private val interactor: DriverServiceInteractor,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        interactor.repository.deleteAllNews()
    }
}
