/*
 * Loads one order's details from the money API, maps them into an OrderModel and publishes them
 * through a state flow that the view reads via getDetailsFlow. The flow holds null until init runs
 * and its request succeeds. onDismiss pops this screen's router.
 */
package dornevia

import app.common.AppConfig
import app.rib.api.BaseInteractor
import app.ui.util.formatPrice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import orders.AddressModel
import orders.OrderModel
import org.joda.time.LocalDateTime
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi
import ru.aldera.hivetaxidriverapp.data.network.rest.money.models.OrderInfo
import ru.aldera.hivetaxidriverapp.ribs.dornevia.DorneViaRouter
import java.math.BigDecimal
import java.math.RoundingMode

class DorneViaInteractor(
    private val orderId: Long,
    private val moneyApi: MoneyApi,
    private val config: AppConfig
) : BaseInteractor(), DorneViaPresenter {

    val state = MutableStateFlow<OrderModel?>(null)

    override fun getDetailsFlow(): Flow<OrderModel?> = state


    fun init() {
        scope.launch {
            // The request runs on the IO dispatcher, while the launch stays in the interactor's
            // scope.
            val details = withContext(Dispatchers.IO) {
                try {
                    // Any exception is printed and becomes null.
                    moneyApi.getOrderInfo(orderId)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            // A null result returns early, so state keeps its previous value.
            val detailsModel = details?.mapOrderInfo() ?: return@launch
            state.value = detailsModel
        }
    }

    override fun onDismiss() {
        // router must be a DorneViaRouter here, or the cast throws.
        Navigation.popRouter(router as DorneViaRouter, true)
    }

    private fun OrderInfo.mapOrderInfo(): OrderModel {
        // Payment code: cash is 1, credit_card is 2, and any other value falls to 3.
        var orderType = 3
        if (paymentMethod == "cash") {
            orderType = 1
        } else if (paymentMethod == "credit_card") {
            orderType = 2
        }
        // metres to kilometres with one decimal, a trailing ".0" is dropped
        var distanceKm = BigDecimal(distance.toDouble() / 1000).setScale(
            1,
            RoundingMode.HALF_UP
        ).toString()
        // Example: 1260 m gives 1.26, rounded half-up to 1.3; 3000 m gives 3.0, which becomes 3.
        distanceKm = distanceKm.replace(",0", "")
        distanceKm = distanceKm.replace(".0", "")
        val timeWaiting = cost.modifierValue

        // Both addresses share the order comment, and driverCost is null without a commission.
        // dateTime must parse as a Joda LocalDateTime, because a parse error here is not caught by
        // the try above.
        return OrderModel(
            routeDistance = distanceKm,
            paymentMethod = orderType,
            addressesList = arrayListOf(
                AddressModel(submission, comment),
                AddressModel(destination, comment),
            ),
            isSubsidised = cost.subsidised,
            costModifier = timeWaiting,
            clientCost = formatPrice(config.currency, cost.total),
            costByBonuses = cost.bonuses,
            tariffShortTitle = tariffShortName,
            driverCost = cost.commission?.let { formatPrice(config.currency, it) },
            time = LocalDateTime.parse(dateTime).toString("dd MMM HH:mm")
        )
    }
}
