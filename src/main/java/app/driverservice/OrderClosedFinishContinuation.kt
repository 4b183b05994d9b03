/*
 * Opens the order-finish flow for a closed order. An order-finish builder is taken from the
 * interactor's router component and given a null id and the closed order's receipt as settings.
 * The resulting router is linked to its interactor, initialized, then pushed with false.
 */
package app.driverservice

import kotlinx.coroutines.CoroutineScope
import orderfinish.HasBuilder
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderClosed
import ru.aldera.hivetaxidriverapp.ribs.orderfinish.OrderFinishRouter

internal class OrderClosedFinishContinuation(
    private val interactor: DriverServiceInteractor,
    private val closed: BusOrderClosed,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Throws ClassCastException if the component does not implement HasBuilder.
        val componentBuilder = interactor.router.component as HasBuilder
        val router = OrderFinishRouter(
            componentBuilder.orderFinishBuilder()
                .setId(null)
                .setSettings(closed.receipt)
                .build()
        )
        router.interactor.setRouter(router)
        router.interactor.init()
        Navigation.push(router, false)
    }
}
