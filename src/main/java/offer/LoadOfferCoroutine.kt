/*
 * Turns an order into offer notification text after a fixed three-second delay, and skips the
 * notification when the driver's offer mode is 1.
 */
package offer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.domain.store.AddressEntry
import app.domain.store.QuanetroState
import ru.aldera.hivetaxidriverapp.ribs.offer.OfferRouter

/**
 * After 3 seconds shows the offer with the first route address, the destination and the price.
 */
internal class LoadOfferCoroutine(
    private val order: QuanetroState,
    private val interactor: OfferInteractor
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(3000L)
        // Only an AddressEntry first point gives text; an empty list or another point type leaves
        // the address null.
        var address = (order.points.firstOrNull() as? AddressEntry)?.text
        // Long addresses are cut to 42 characters
        if (address != null && address.length > 42) {
            // A 50-character address keeps characters 0 to 41 and gets three dots added, 45
            // characters in all.
            address = address.substring(0, 42) + "..."
        }
        val destination = order.distanceKmText
        val cost = order.priceText
        var price: String? = null
        if (cost != null) {
            // The price stays null when the order has no price text, so the currency is never
            // shown alone.
            price = "$cost ${interactor.options.currency}"
        }
        if (interactor.settingsDriver.offerMode != 1) {
            OfferRouter.showNotification(address, destination, price, interactor.isAutoAccept())
        }
    }
}
