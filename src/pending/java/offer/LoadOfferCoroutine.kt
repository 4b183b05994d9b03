package offer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.domain.store.QuanetroState

/**
 * After 3 seconds shows the offer with the first route address, the destination and the price.
 */
internal class LoadOfferCoroutine(
    private val order: QuanetroState,
    private val interactor: OfferInteractor
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(3000L)
        var address = order.points?.firstOrNull()?.address
        // Long addresses are cut to 42 characters
        if (address != null && address.length > 42) {
            address = address.substring(0, 42) + "..."
        }
        val destination = order.destination
        val cost = order.cost
        var price: String? = null
        if (cost != null) {
            price = "$cost ${interactor.config.currency}"
        }
        if (interactor.settingsDriver.offerMode != 1) {
            interactor.router.showOffer(address, destination, price, interactor.isAutoOffer())
        }
    }
}
