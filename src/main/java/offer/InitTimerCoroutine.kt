package offer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits until 200 ms before the deadline and then notifies the interactor.
 */
internal class InitTimerCoroutine(
    private val deadlineMillis: Long,
    private val interactor: OfferInteractor
) : suspend (CoroutineScope) -> Unit {

    /**
     * Example: a deadline of 5000 waits 4800 ms. A deadline of 200 or less does not wait at all.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        delay(deadlineMillis - 200)
        interactor.onTimerExpired()
    }
}
