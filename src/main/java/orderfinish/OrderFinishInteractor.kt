/*
 * Runs the order-finish screen for one order. It keeps the latest receipt, the bonus amount and a
 * total-cost adjustment, and it recalculates the receipt whenever these values or the order
 * change. It also finishes the order on back press. Recalculation goes through reestimateOrder,
 * which either sends a socket request or builds a Receipt locally and posts it as a
 * BusOrderReestimate that this class receives itself. Two edit dialogs let the driver change
 * bonuses and total cost, and the public string-taking methods apply or check what was typed. init
 * must run before anything else, because it registers the bus subscription that onDetach removes.
 */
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

import android.text.method.DigitsKeyListener
import editdialog.DialogComponent
import editdialog.EditDialog
import editdialog.EditDialogComponent
import editing.EditDialogInteractor
import filtereditor.CostInputFilter
import app.domain.store.AddressEntry
import app.domain.store.DriverState
import app.domain.store.QuanetroState
import app.model3.Receipt
import app.rib.api.BaseInteractor
import app.rib.api.BaseRouter
import app.common.AppConfig
import app.common.LoadingState
import settings.TotalCostMode
import app.collections.OrderTracker
import app.ui.util.formatPrice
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
import timber.log.Timber

/**
 * A null orderId means there is no order behind the screen. In that case back press only pops the
 * router and every order-bound method returns early.
 */
class OrderFinishInteractor(
    internal val orderId: Long?,
    private val orderRepository: DriverState,
    private val quanetroEnabled: LoadingState,
    private val tariffSettings: AppConfig,
    private val orderManager: OrderTracker,
    private val bus: HiveBus,
    internal val initialReestimate: Receipt?
) : BaseInteractor(), OrderFinishViewModel {

    internal var reestimate: Receipt? = null

    internal var bonuses: BigDecimal? = null
    internal var initialBonuses: BigDecimal? = null

    private var costDelta: BigDecimal? = null
    internal var initialTotalCost: BigDecimal? = null

    /**
     * Replay of 1 gives a new collector the latest receipt. The unbounded extra buffer means an
     * emit never suspends.
     */
    val resultFlow = MutableSharedFlow<Receipt>(1, Int.MAX_VALUE)
    /**
     * Stays null until initialBonuses is known, as updateViewState decides.
     */
    private val uiStateFlow = MutableStateFlow<Bonuses?>(null)

    override val router: OrderFinishRouter get() = super.router as OrderFinishRouter

    override val isEnabled: Boolean get() = orderId == null

    /**
     * True only for an actual order whose tariff settings allow some total-cost mode other than
     * NONE.
     */
    override val isProcessing: Boolean get() = tariffSettings.totalCostMode() != TotalCostMode.NONE && orderId != null

    override val uiState: Flow<Receipt> get() = resultFlow

    override val events: Flow<Bonuses?> get() = uiStateFlow

    override fun onBackPressed() {
        // The local copy lets the compiler smart-cast the nullable property after the null check.
        val orderId = orderId
        if (orderId == null) {
            Navigation.popRouter(router, true)
            return
        }
        val order = orderRepository.stateHolder.findAnyById(orderId) ?: return
        val quanetro = order.startCalc.get() ?: return
        // The loading flag decides between reporting completion over the socket and queueing the
        // record on the device.
        if (quanetroEnabled.loading.value) {
            // The total time is divided by 1000 and truncated, so 125400 becomes 125.
            val processingTime = (quanetro.getTotalTime() / 1000).toInt()
            val quanetroData = quanetro.fsmState.getTracker().toList()
            val quanetroCorrData = selectRideState(order)?.fsmState?.getTracker()?.toList()
            val bonuses = bonuses?.toFloat()
            val paramsOrderComplete =
                WSOrderComplete.Request.ParamsOrderComplete(orderId, quanetroData, quanetroCorrData, processingTime, costDelta, bonuses, null, true)
            WSOrderComplete.request(paramsOrderComplete)
        } else {
            // Without the quanetro flag the completed order is stored locally instead of being sent
            val costDelta = costDelta
            val endDateTime = TimeUtils.formatIsoSessionTime()
            val preferences = App.instance.component.context.getSharedPreferences("QuanetroList", Context.MODE_PRIVATE)
            val first = order.startCalc.get()
            if (first != null) {
                val second = order.endCalc.get()
                val data = first.fsmState.getTracker().toList()
                val corrData = second?.fsmState?.getTracker()?.toList()
                val dataJson = Gson().toJson(data)
                val corrDataJson = if (corrData != null) Gson().toJson(corrData) else null
                val processingTime = (first.getTotalTime() / 1000).toInt()
                val queue = QuanetroRecord(order.contId, dataJson, corrDataJson, processingTime, costDelta, endDateTime)
                val json = Gson().toJson(queue)
                // A fresh set is built because the set returned by getStringSet must not be
                // modified. The new record plus all earlier ones are written back, and an
                // identical JSON string collapses into one entry.
                val queueOrders = HashSet<String>()
                val completedOrders = preferences.getStringSet("completedOrders", HashSet())!!
                queueOrders.add(json)
                queueOrders.addAll(completedOrders)
                preferences.edit().putStringSet("completedOrders", queueOrders).apply()
            }
            // In the local branch the order is removed and announced as removed and closed right
            // away. The socket branch does neither here.
            orderManager.removeOrder(order)
            bus.post(BusOrderRemoved(order.contId, 2))
            bus.post(BusOrderClosed(order.contId, 5))
        }
    }

    override fun onDetach() {
        bus.unregister(this)
        super.onDetach()
    }

    //region event bus
    @Subscribe
    fun onBusOrderUpdated(event: BusOrderUpdated) {
        val orderId = event.order.contId
        // Events for other orders are ignored, and so is every event when this screen has no
        // order.
        if (this.orderId != null && orderId == this.orderId) {
            // Open bonus or cost dialogs are dismissed by the tags set in showLoading and close,
            // so they cannot apply values to an outdated order.
            Navigation.removeRouterByTag("tag_dialog_edit_bonuses")
            Navigation.removeRouterByTag("tag_dialog_edit_total_cost")
            val order = orderRepository.stateHolder.findAnyById(this.orderId) ?: return
            val status = order.status
            // Status 8 leaves the screen as it is, any other status except 4 closes it, and only
            // status 4 triggers a new estimate.
            if (status == 8) return
            if (status != 4) {
                Navigation.popRouter(router, true)
                return
            }
            reestimateOrder(this.orderId, order.startCalc.get(), selectRideState(order), costDelta)
        }
    }

    @Subscribe
    fun onBusOrderCompleted(event: BusOrderCompleted) {
        val orderId = event.orderId
        if (this.orderId != null && this.orderId == orderId) Navigation.popRouter(router, true)
    }

    @Subscribe
    fun onBusWSOrderReestimate(event: BusOrderReestimate) {
        Navigation.removeRouterByTag("tag_dialog_edit_bonuses")
        Navigation.removeRouterByTag("tag_dialog_edit_total_cost")
        // Processing of the event's receipt runs in ReestimateSuspendLambda inside the interactor
        // scope, after both edit dialogs are removed.
        scope.launch(block = ReestimateSuspendLambda(event, this))
    }
    //endregion

    //region view
    override fun showLoading() {
        val bonuses = bonuses ?: return
        // The prefilled value is truncated to a whole number, so 12.75 shows as 12.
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
        // The digit-only key listener blocks signs and decimal points, so only whole non-negative
        // numbers can be typed.
        val config = EditDialog.create(title = title, inputType = 4098, value = value, filters = arrayOf(DigitsKeyListener.getInstance("0123456789")), validator = validator, errorText = error, listener = listener)
        val component = (router.component as DialogComponent).editDialogBuilder().params(config).build()
        val dialogRouter: BaseRouter<EditDialogInteractor, EditDialogComponent> = EditDialogRouter(component)
        // This tag is what the bus handlers use to remove the dialog.
        dialogRouter.setTag("tag_dialog_edit_bonuses")
        dialogRouter.interactor.setRouter(dialogRouter)
        Navigation.push(dialogRouter, false)
    }

    override fun showProgress() {
        Navigation.popRouter(router, true)
    }

    /**
     * Opens the total-cost dialog prefilled with the receipt total, or with toPay when the total
     * is null. With neither, nothing opens.
     */
    override fun close() {
        val total = reestimate?.total ?: reestimate?.toPay ?: return
        val router = router
        val value = total.toString()
        val mode = tariffSettings.totalCostMode()
        val context = Navigation.appContext
        val title = context.getString(R.string.view_order_finish_total_cost_editing)
        val listener = CostInputListener(router)
        val validator = CostInputValidator(router.interactor)
        // The error message matches the rule that validateTotalCost applies for the same mode.
        val errorRes = when (mode) {
            TotalCostMode.GREATER -> R.string.view_order_finish_cost_input_error_greater
            TotalCostMode.LESS -> R.string.view_order_finish_cost_input_error_less
            else -> R.string.view_order_finish_cost_input_error_invalid
        }
        val error = context.getString(errorRes)
        val config = EditDialog.create(title = title, inputType = 8194, value = value, filters = arrayOf(CostInputFilter()), validator = validator, errorText = error, listener = listener)
        val component = (router.component as DialogComponent).editDialogBuilder().params(config).build()
        val dialogRouter: BaseRouter<EditDialogInteractor, EditDialogComponent> = EditDialogRouter(component)
        dialogRouter.setTag("tag_dialog_edit_total_cost")
        dialogRouter.interactor.setRouter(dialogRouter)
        Navigation.push(dialogRouter, false)
    }
    //endregion

    // The view state is only shown once the initial bonuses are known
    internal fun updateViewState() {
        uiStateFlow.value = if (initialBonuses != null) {
            val order = orderId?.let { orderRepository.stateHolder.findAnyById(it) }
            // Editing is allowed only when settings enable it, the loading flag is set, the order
            // has a tariff and its status is not 8.
            val isEditable = tariffSettings.editingEnabled && quanetroEnabled.loading.value && order?.tariff != null && order.status != 8
            val total = reestimate?.bonuses?.let { formatPrice(null, it) }
            Bonuses(total, isEditable)
        } else {
            null
        }
    }

    /**
     * Either sends a reestimate request, or builds a Receipt locally. The bonus used is the
     * receipt's own bonus if present, otherwise the bonuses field.
     */
    private fun reestimateOrder(orderId: Long, ride1: QuanetroSession2, ride2: QuanetroSession2?, costDelta: BigDecimal?) {
        val order = orderRepository.stateHolder.findAnyById(orderId) ?: return
        val cost = reestimate?.bonuses ?: bonuses
        if (quanetroEnabled.loading.value) {
            WSOrderReestimate.request(orderId, ride1, ride2, costDelta, cost)
        } else {
            // The local path recomputes the fare from the order's startCalc, not from ride1.
            val quanetro = order.startCalc.get().calculateFare(order)
            val addresses = order.points.map { (it as AddressEntry).text }
            // Example: fare 100, costDelta -10 and bonuses 20 give total 90 and difference 70.
            // With no bonuses the difference equals the total.
            val total = if (costDelta != null) quanetro.add(costDelta) else quanetro
            val difference = if (cost != null && total != null) total.subtract(cost) else total
            val receipt = Receipt(order.paymentType, difference, null, total, cost, emptyList(), addresses)
            // Posting goes to this same registered interactor, so the local result arrives through
            // onBusWSOrderReestimate just like a server one.
            bus.post(BusOrderReestimate(receipt))
        }
    }

    /**
     * Text that does not parse counts as zero bonuses. The new value lands only in an existing
     * receipt copy, not in the bonuses field.
     */
    fun onBonusesChanged(value: String) {
        val orderId = orderId ?: return
        val cost = try {
            BigDecimal(value)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            BigDecimal.ZERO
        }
        val order = orderRepository.stateHolder.findAnyById(orderId) ?: return
        val ride1 = order.startCalc.get() ?: return
        reestimate = reestimate?.copy(bonuses = cost)
        reestimateOrder(orderId, ride1, selectRideState(order), costDelta)
    }

    /**
     * Text that does not parse is ignored. The delta is always measured from initialTotalCost, not
     * from the previous edit.
     */
    fun onTotalCostChanged(value: String) {
        val orderId = orderId ?: return
        val cost = try {
            BigDecimal(value)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            return
        }
        val order = orderRepository.stateHolder.findAnyById(orderId) ?: return
        val ride1 = order.startCalc.get() ?: return
        val initialCost = initialTotalCost ?: return
        // Both branches give cost minus initialCost. With an initial 150, entering 120 gives -30
        // and entering 180 gives 30.
        costDelta = if (initialCost < cost) {
            cost - initialCost
        } else {
            (initialCost - cost).negate()
        }
        reestimateOrder(orderId, ride1, selectRideState(order), costDelta)
    }

    /**
     * GREATER and LESS accept a value equal to the initial total. Both require initialTotalCost to
     * be set, and any unknown mode rejects every value.
     */
    fun validateTotalCost(rawValue: String): Boolean {
        val newCost = try {
            BigDecimal(rawValue)
        } catch (e: NumberFormatException) {
            Timber.e(e)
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
        // Registration comes first because the local reestimate path posts its result
        // synchronously through the bus, and it would be lost otherwise.
        bus.register(this)
        if (initialReestimate != null) {
            onBusWSOrderReestimate(BusOrderReestimate(initialReestimate))
        } else {
            val order = orderId?.let { orderRepository.stateHolder.findAnyById(it) }
            if (order != null) {
                val ride1 = order.startCalc.get()
                if (ride1 != null) {
                    reestimateOrder(orderId!!, ride1, selectRideState(order), costDelta)
                }
            }
        }
        // Each change of the loading flag recomputes the view state, because editability depends
        // on it.
        quanetroEnabled.loading
            .onEach { updateViewState() }
            .launchIn(scope)
    }

    /**
     * Once a next tariff is set, the end-of-ride session supplies the correction data instead of
     * the starting one.
     */
    private fun selectRideState(order: QuanetroState): QuanetroSession2? {
        return if (order.nextTariff == null) order.startCalc.get() else order.endCalc.get()
    }
}
