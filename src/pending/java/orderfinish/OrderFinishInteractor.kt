package orderfinish

import android.content.Context

import com.google.gson.Gson
import com.hivetaxi.driver.mayshahrisabz.R
import com.squareup.otto.Subscribe

import java.math.BigDecimal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import editing.EditDialogBuilder
import editing.EditDialogComponent
import editing.EditDialogConfig
import editing.EditDialogInteractor
import orders.DriverState
import app.domain.store.QuanetroState
import app.model3.Receipt
import app.rib.api.BaseInteractor
import app.rib.api.BaseRouter
import app.common.AppConfig
import app.common.LoadingState
import settings.TotalCostMode
import app.collections.OrderTracker
import app.ui.util.MoneyFormatter
import app.ui.util.TimeUtils
import bonuses.Bonuses

import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderComplete
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderReestimate
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderClosed
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderCompleted
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderReestimate
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderRemoved
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderUpdated
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.domain.quanetro.QuanetroSession2
import ru.aldera.hivetaxidriverapp.domain.quanetro.QuanetroRecord
import ru.aldera.hivetaxidriverapp.ribs.editdialog.EditDialogRouter
import ru.aldera.hivetaxidriverapp.ribs.orderfinish.OrderFinishRouter

class OrderFinishInteractor(
    internal val orderId: Long?,
    private val orderRepository: DriverState,
    private val quanetroEnabled: LoadingState,
    private val tariffSettings: AppConfig,
    private val orderManager: OrderTracker,
    private val bus: HiveBus,
    internal val initialReestimate: Receipt?
) : BaseInteractor(), OrderFinishView {

    internal var reestimate: Receipt? = null

    internal var bonuses: BigDecimal? = null
    internal var initialBonuses: BigDecimal? = null

    private var costDelta: BigDecimal? = null
    internal var initialTotalCost: BigDecimal? = null

    val resultFlow = MutableSharedFlow<Any>(1, Int.MAX_VALUE)
    private val uiStateFlow = MutableStateFlow<Bonuses?>(null)

    override val router: OrderFinishRouter get() = super.router as OrderFinishRouter

    override val isEnabled: Boolean get() = orderId == null

    override val isProcessing: Boolean get() = tariffSettings.totalCostMode() != TotalCostMode.NONE && orderId != null

    override val result: MutableSharedFlow<Any> get() = resultFlow

    override val events: Flow<Bonuses?> get() = uiStateFlow

    override fun onBackPressed() {
        val orderId = orderId
        if (orderId == null) {
            Navigation.popRouter(router, true)
            return
        }
        val order = orderRepository.orders.findById(orderId) ?: return
        val quanetro = order.currentRide.get() ?: return
        if (quanetroEnabled.state().value) {
            val processingTime = (quanetro.getDuration() / 1000).toInt()
            val quanetroData = quanetro.fsmState.getTracker().toList()
            val quanetroCorrData = selectRideState(order)?.fsmState?.getTracker()?.toList()
            val bonuses = bonuses?.toFloat()
            val paramsOrderComplete =
                WSOrderComplete.Request.ParamsOrderComplete(orderId, quanetroData, quanetroCorrData, processingTime, costDelta, bonuses, null, true)
            WSOrderComplete.request(paramsOrderComplete)
        } else {
            // Without the quanetro flag the completed order is stored locally instead of being sent
            val costDelta = costDelta
            val endDateTime = TimeUtils.currentDateTime()
            val preferences = App.instance.component.context.getSharedPreferences("QuanetroList", Context.MODE_PRIVATE)
            val first = order.currentRide.get()
            if (first != null) {
                val second = order.correctionRide.get()
                val data = first.fsmState.getTracker().toList()
                val corrData = second?.fsmState?.getTracker()?.toList()
                val dataJson = Gson().toJson(data)
                val corrDataJson = if (corrData != null) Gson().toJson(corrData) else null
                val processingTime = (first.getDuration() / 1000).toInt()
                val queue = QuanetroRecord(order.id, dataJson, corrDataJson, processingTime, costDelta, endDateTime)
                val json = Gson().toJson(queue)
                val queueOrders = HashSet<String>()
                val completedOrders = preferences.getStringSet("completedOrders", HashSet())!!
                queueOrders.add(json)
                queueOrders.addAll(completedOrders)
                preferences.edit().putStringSet("completedOrders", queueOrders).apply()
            }
            orderManager.removeOrder(order)
            bus.post(BusOrderRemoved(order.id, 2))
            bus.post(BusOrderClosed(order.id, 5))
        }
    }

    override fun onDetach() {
        bus.unregister(this)
        super.onDetach()
    }

    //region event bus
    @Subscribe
    fun onBusOrderUpdated(event: BusOrderUpdated) {
        val orderId = event.order.id
        if (this.orderId != null && orderId == this.orderId) {
            Navigation.removeRouterByTag("tag_dialog_edit_bonuses")
            Navigation.removeRouterByTag("tag_dialog_edit_total_cost")
            val order = orderRepository.orders.findById(this.orderId) ?: return
            val status = order.status
            if (status != 8) return
            if (status != 4) {
                router.finish()
                return
            }
            reestimateOrder(this.orderId, order.currentRide.get(), selectRideState(order), costDelta)
        }
    }

    @Subscribe
    fun onBusOrderCompleted(event: BusOrderCompleted) {
        val orderId = event.getOrderId()
        if (this.orderId != null && this.orderId == orderId) Navigation.popRouter(router, true)
    }

    @Subscribe
    fun onBusWSOrderReestimate(event: BusOrderReestimate) {
        Navigation.removeRouterByTag("tag_dialog_edit_bonuses")
        Navigation.removeRouterByTag("tag_dialog_edit_total_cost")
        scope.launch(block = ReestimateSuspendLambda(event, this))
    }
    //endregion

    //region view
    override fun editBonuses() {
        val bonuses = bonuses ?: return
        val currentBonuses = bonuses.toInt()
        val bonuses2 = initialBonuses ?: return
        val router = router
        val value = currentBonuses.toString()
        val initial = bonuses2.toString()
        val title = Navigation.appContext.getString(R.string.view_order_finish_bonuses_editing)
        val listener = BonusInputListener(router)
        val validator = BonusInputValidator(router.interactor)
        val error = Navigation.appContext
            .getString(R.string.view_order_finish_bonus_input_error_greater, initial)
        val config = EditDialogConfig.create(title, 4098, value, BonusInputFilter, validator, null, null, error, listener, 390)
        val builder = router.getBuilder() as EditDialogBuilder
        val component = builder.componentBuilder().params(config).build()
        val dialogRouter: BaseRouter<EditDialogInteractor, EditDialogComponent> = EditDialogRouter(component)
        dialogRouter.setTag("tag_dialog_edit_bonuses")
        dialogRouter.interactor.setRouter(dialogRouter)
        Navigation.push(dialogRouter, false)
    }

    override fun showProgress() {
        Navigation.popRouter(router, true)
    }

    override fun close() {
        val total = reestimate?.getManualTotal() ?: reestimate?.getTotal() ?: return
        val router = router
        val value = total.toString()
        val mode = tariffSettings.totalCostMode()
        val context = Navigation.appContext
        val title = context.getString(R.string.view_order_finish_total_cost_editing)
        val listener = InputListenerImpl(router)
        val validator = CostInputValidator(router.interactor)
        val errorRes = when (mode) {
            TotalCostMode.GREATER -> R.string.view_order_finish_cost_input_error_greater
            TotalCostMode.LESS -> R.string.view_order_finish_cost_input_error_less
            else -> R.string.view_order_finish_cost_input_error_invalid
        }
        val error = context.getString(errorRes)
        val config = EditDialogConfig.create(title, 8194, value, CostInputFilter(context), validator, null, null, error, listener, 390)
        val builder = router.getBuilder() as EditDialogBuilder
        val component = builder.componentBuilder().params(config).build()
        val dialogRouter: BaseRouter<EditDialogInteractor, EditDialogComponent> = EditDialogRouter(component)
        dialogRouter.setTag("tag_dialog_edit_total_cost")
        dialogRouter.interactor.setRouter(dialogRouter)
        Navigation.push(dialogRouter, false)
    }
    //endregion

    // The view state is only shown once the initial bonuses are known
    internal fun updateViewState() {
        uiStateFlow.value = if (initialBonuses != null) {
            val order = orderId?.let { orderRepository.orders.findById(it) }
            val isEditable = tariffSettings.editingEnabled && quanetroEnabled.state().value && order?.tariffName != null && order.status != 8
            val total = reestimate?.getPrice()?.let { MoneyFormatter.formatPrice(null, it) }
            Bonuses(total, isEditable)
        } else {
            null
        }
    }

    private fun reestimateOrder(orderId: Long, ride1: QuanetroSession2, ride2: QuanetroSession2?, costDelta: BigDecimal?) {
        val order = orderRepository.orders.findById(orderId) ?: return
        val cost = reestimate?.getPrice() ?: order.cost
        if (quanetroEnabled.state().value) {
            WSOrderReestimate.request(orderId, ride1, ride2, costDelta, cost)
        } else {
            val quanetro = order.currentRide.get().getCost(order)
            val tariff = order.tariffName
            val addresses = order.addresses.mapNotNull { it.getShortAddress() ?: it.getAddress() }
            val total = if (costDelta != null) quanetro.add(costDelta) else quanetro
            val difference = if (cost != null && total != null) total.subtract(cost) else total
            val receipt = Receipt(tariff, difference, null, total, cost, emptyList(), addresses)
            bus.post(BusOrderReestimate(receipt))
        }
    }

    fun onBonusesChanged(value: String) {
        val orderId = orderId ?: return
        val cost = try {
            BigDecimal(value)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            BigDecimal.ZERO
        }
        val order = orderRepository.orders.findById(orderId) ?: return
        val ride1 = order.currentRide.get() ?: return
        reestimate = reestimate?.let { Receipt.withBonuses(it, cost) }
        reestimateOrder(orderId, ride1, selectRideState(order), costDelta)
    }

    fun onTotalCostChanged(value: String) {
        val orderId = orderId ?: return
        val cost = try {
            BigDecimal(value)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            return
        }
        val order = orderRepository.orders.findById(orderId) ?: return
        val ride1 = order.currentRide.get() ?: return
        val initialCost = initialTotalCost ?: return
        costDelta = if (initialCost < cost) {
            cost - initialCost
        } else {
            (initialCost - cost).negate()
        }
        reestimateOrder(orderId, ride1, selectRideState(order), costDelta)
    }

    fun validateTotalCost(rawValue: String): Boolean {
        val newCost = try {
            BigDecimal(rawValue)
        } catch (e: NumberFormatException) {
            x8.a.a_4.a(e)
            return false
        }
        return when (tariffSettings.totalCostMode()) {
            TotalCostMode.ANY -> true
            TotalCostMode.GREATER -> newCost >= initialTotalCost!!
            TotalCostMode.LESS -> newCost <= initialTotalCost!!
            else -> false
        }
    }

    fun init() {
        bus.register(this)
        if (initialReestimate != null) {
            onBusWSOrderReestimate(BusOrderReestimate(initialReestimate))
        } else {
            val order = orderId?.let { orderRepository.orders.findById(it) }
            if (order != null) {
                val ride1 = order.currentRide.get()
                if (ride1 != null) {
                    reestimateOrder(orderId!!, ride1, selectRideState(order), costDelta)
                }
            }
        }
        quanetroEnabled.state()
            .onEach { updateViewState() }
            .launchIn(scope)
    }

    private fun selectRideState(order: QuanetroState): QuanetroSession2? {
        return if (order.tariff?.id == order.originalTariff?.id) order.currentRide.get() else order.correctionRide.get()
    }
}
