/*
 * Loads past orders between two dates from the money API in pages of 20 and turns them into
 * display rows for the view. Each loadOrders call fetches on the IO dispatcher and keeps the raw
 * orders so the next page can start from the last one's time. It then appends the converted rows
 * and emits a signal on the orders flow on the main dispatcher. Opening an order builds a DorneVia
 * router and pushes it.
 */
package historyorders

import androidx.compose.runtime.internal.StabilityInferred
import app.common.AppConfig
import app.rib.api.BaseInteractor
import app.ui.util.formatPrice
import domain.address.AddressItem
import dornevia.DorneViaComponentBuilderProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import org.joda.time.LocalDateTime
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi
import ru.aldera.hivetaxidriverapp.data.network.rest.money.models.OrderItem
import ru.aldera.hivetaxidriverapp.ribs.dornevia.DorneViaRouter
import ru.aldera.hivetaxidriverapp.ribs.historyorders.HistoryOrdersRouter

@StabilityInferred(parameters = 0)
class HistoryOrdersInteractor(
    private val startDate: LocalDateTime,
    private val endDate: LocalDateTime,
    private val config: AppConfig,
    private val moneyApi: MoneyApi
) : BaseInteractor(), HistoryOrdersPresenter {

    /**
     * Rows the view reads through getOrders; this class only appends to it, and only on the main
     * dispatcher.
     */
    private val orderItems: ArrayList<AddressItem> = ArrayList()
    private val ordersFlow: MutableSharedFlow<Any> = MutableSharedFlow()
    private val orders: ArrayList<OrderItem> = ArrayList()
    /**
     * Set once a page comes back empty and never reset, so later loadOrders calls return at once.
     */
    private var ordersEnded: Boolean = false

    override fun getOrdersFlow(): MutableSharedFlow<Any> {
        return ordersFlow
    }

    override fun loadOrders() {
        if (ordersEnded) return

        scope.launch {
            val response = withContext(Dispatchers.IO) {
                // A failed request is logged and yields null, so the launch ends without changing
                // any list or emitting.
                try {
                    moneyApi.getOrders(
                        startDate.toString(),
                        endDate.toString(),
                        // page after the last loaded order, or from the end date on the first page
                        orders.lastOrNull()?.dateTime ?: endDate.toString(),
                        20
                    )
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    null
                }
            } ?: return@launch

            // An empty page still reaches the emit below, so the view is signalled even though no
            // rows were added.
            if (response.orders.isEmpty()) {
                ordersEnded = true
            }

            orders.addAll(response.orders)

            val items = response
                .orders
                .map { order -> convertOrder(order) }

            // The rows are appended before the emit, so a collector that reacts to the signal
            // already sees them.
            withContext(Dispatchers.Main) {
                getOrders().addAll(items)
                getOrdersEvents().emit(Any())
            }
        }
    }

    /**
     * Returns the same flow instance as getOrdersFlow.
     */
    fun getOrdersEvents(): MutableSharedFlow<Any> {
        return ordersFlow
    }
    
    private fun convertOrder(order: OrderItem): AddressItem {
        // Expects an ISO timestamp Joda can parse; a value it cannot parse throws here, inside the
        // launched coroutine.
        val time = LocalDateTime.parse(order.dateTime).toString("dd MMM HH:mm")
        val price = formatPrice(config.currency, order.cost)

        return AddressItem(
            order.orderId,
            time,
            order.address,
            price
        )
    }

    override fun openOrderDetails(orderId: Long) {
        // The cast requires the router's component to implement DorneViaComponentBuilderProvider
        // and throws otherwise.
        val component = (router.component as DorneViaComponentBuilderProvider)
            .getBuilder()
            .withOrderId(orderId)
            .build()
        // This local router shadows the property; its interactor is linked and initialised before
        // the push.
        val router = DorneViaRouter(component).apply {
            interactor.setRouter(this)
            interactor.init()
        }

        Navigation.push(router, false)
    }

    override fun getOrders(): ArrayList<AddressItem> {
        return orderItems
    }

    /**
     * Requires the router to be a HistoryOrdersRouter.
     */
    override fun goBack() {
        (router as HistoryOrdersRouter).keepsState()
    }
}
