package offer

import app.model3.GeoLocation
import kotlinx.coroutines.flow.Flow
import model.order.OrderModel
import model.order.RouteDetails
import model.order.TimedValue
import app.rib.api.BaseContract

/**
 * Offer screen contract: actions on the current offer plus flows of order, route, refresh and
 * shift state.
 */
interface OfferInteractorApi : BaseContract {
    fun loadRoute()

    fun isAutoAccept(): Boolean

    fun isPreorder(): Boolean

    fun acceptOffer()

    fun declineOffer()

    fun checkShift()

    fun closeOffer()

    fun getCurrentOffer(): GeoLocation?

    fun getTitle(): String?

    fun getStatusText(): String

    fun getBanner(): TimedValue?

    val orderStateFlow: Flow<OrderModel?>

    val refreshSignalFlow: Flow<Any?>

    val routeStateFlow: Flow<RouteDetails?>

    val shiftStartedFlow: Flow<Boolean>
}
