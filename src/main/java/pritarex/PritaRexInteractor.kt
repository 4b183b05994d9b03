/*
 * Drives the driver plan screen. start registers on the event bus and requests the plan list over
 * the socket, and the @Subscribe handlers map, sort and publish the results into flows the view
 * collects. Tapping a plan opens a confirm dialog whose callback calls selectPlan, which sends
 * activate or deactivate requests. Switching plans deactivates first, stores the new id as pending
 * and activates it when the deactivation event arrives. After a user choice, an activation event
 * closes the screen, and onDetach unregisters from the bus.
 */
package pritarex

import app.common.AppConfig
import app.domain.store.DriverState
import app.rib.api.BaseInteractor
import app.ui.util.formatPrice
import com.hivetaxi.driver.mayshahrisabz.R
import com.squareup.otto.Subscribe
import defaultdialog.DefaultDialogBuilderParent
import defaultdialog.DefaultDialogPresenter
import driver.plan.DriverPlanModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dialogmodel.DefaultDialogModel
import org.joda.time.Period
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_DriverPlanInfo
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSPritaRexActivate
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSPritaRexDeactivate
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSPritaRexList
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSShiftEnd
import ru.aldera.hivetaxidriverapp.domain.bus.BusPritaRexActivated
import ru.aldera.hivetaxidriverapp.domain.bus.BusPritaRexDeactivated
import ru.aldera.hivetaxidriverapp.domain.bus.BusPritaRexList
import ru.aldera.hivetaxidriverapp.domain.bus.BusShiftEnded
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.ribs.pritarex.PritaRexRouter
import brararix.RouteShapes

class PritaRexInteractor(
  private val driverData: DriverState,
  private val config: AppConfig,
  private val bus: HiveBus
) : BaseInteractor(), PritaRexPresenter {

  /**
   * Plan list shown by the view. List and deactivation events replace it, while activation events
   * also change isCurrent on the existing model objects.
   */
  val plans = MutableStateFlow<List<DriverPlanModel>>(emptyList())
  override fun observePlans(): Flow<List<DriverPlanModel>> = plans

  /**
   * One slot of extra buffer lets emit finish without suspending while a collector is still
   * handling the previous event.
   */
  val shiftEndedEvents = MutableSharedFlow<BusShiftEnded>(extraBufferCapacity = 1)
  override fun observeShiftEnded() = shiftEndedEvents

  /**
   * Initial value reflects whether the driver had an activation when the interactor was created.
   */
  private val hasActivePlan = MutableStateFlow(driverData.activationInfo != null)
  override fun observeHasActivePlan(): Flow<Boolean> = hasActivePlan

  /**
   * Set by selectPlan so that activation events close the screen only after the user has chosen a
   * plan here.
   */
  private var planChosen = false
  /**
   * Plan to activate once the current activation is deactivated; cleared when that activation
   * request is sent.
   */
  private var pendingDriverPlanId: String? = null

  fun start() {
    bus.register(this)
    requestPlanOfDriverList()
  }

  private fun requestPlanOfDriverList() {
    WSPritaRexList.request()
  }

  /**
   * Without an active plan, closing the screen also ends the shift; the router is popped in both
   * cases.
   */
  override fun onCloseClicked() {
    if (driverData.activationInfo == null) {
      WSShiftEnd.request()
    }
    Navigation.popRouter(router as PritaRexRouter, true)
  }

  override fun onDetach() {
    bus.unregister(this)
    super.onDetach()
  }

  /**
   * Ascending by hoursCount: a 4-hour plan against an 8-hour one gives 4 - 8 = -4, so it sorts
   * first.
   */
  private val comparator = Comparator<DriverPlanModel> { driverPlan, driverPlan2 ->
    driverPlan.hoursCount - driverPlan2.hoursCount
  }

  override fun onPlanSelected(plan: DriverPlanModel) {
    val activationInfo = driverData.activationInfo
    val activeName: String? = activationInfo?.driverPlanName
    val planName = plan.title
    // selection is 3 with no activation, 2 when the tapped plan is the active one, and 1
    // otherwise. The when below matches selection - 1, so 1 gives the close-current-and-switch
    // dialog, 2 the close-tariff-and-shift dialog, and 3 the choose dialog.
    val selection = if (activationInfo == null) 3 else if (activationInfo.driverPlanId == plan.id) 2 else 1
    val plansRouter = router as PritaRexRouter
    val planId = plan.id
    val dialogData = when (selection - 1) {
      0 -> DefaultDialogModel(
        message = Navigation.appContext.getString(
          R.string.fragment_tariffs_close_current_tariff,
          activeName,
          planName
        ),
        positiveButtonText = Navigation.appContext.getString(R.string.yes),
        negativeButtonText = Navigation.appContext.getString(R.string.no),
        confirmCallback = CloseCurrentTariffAction(plansRouter, planId)
      )
      1 -> DefaultDialogModel(
        message = Navigation.appContext.getString(R.string.fragment_tariffs_close_tariff_and_shift),
        positiveButtonText = Navigation.appContext.getString(R.string.yes),
        negativeButtonText = Navigation.appContext.getString(R.string.no),
        confirmCallback = CloseTariffAndShiftAction(plansRouter)
      )
      else -> DefaultDialogModel(
        message = Navigation.appContext.getString(R.string.fragment_tariffs_choose_tariff, planName),
        positiveButtonText = Navigation.appContext.getString(R.string.yes),
        negativeButtonText = Navigation.appContext.getString(R.string.no),
        confirmCallback = ChooseTariffAction(plansRouter, planId)
      )
    }
    // Any existing dialog with this tag is removed first, so only one plan dialog is on screen.
    Navigation.removeRouterByTag("tag_dialog_driver_plan")
    // The dialog is built from this screen's component, which extends DefaultDialogBuilderParent.
    val dialogBuilder = (plansRouter.component as DefaultDialogBuilderParent).builder().setModel(dialogData).build()
    val dialogRouter = RouteShapes.createDialogRouter(dialogBuilder, "tag_dialog_driver_plan")
    (dialogRouter.interactor as DefaultDialogPresenter).setRouter(dialogRouter)
    Navigation.push(dialogRouter, false)
  }

  /**
   * With an activation and a null id, it only deactivates. With an activation id and a plan id, it
   * stores the id as pending and deactivates, and onBusBusPritaRexDeactivated activates it later.
   * Otherwise it activates the id directly.
   */
  fun selectPlan(planServerId: String?) {
    planChosen = true
    val activationInfo = driverData.activationInfo
    if (activationInfo != null && planServerId == null) {
      WSPritaRexDeactivate.request(activationInfo.activationId)
      return
    }
    if (activationInfo?.activationId != null) {
      pendingDriverPlanId = planServerId
      WSPritaRexDeactivate.request(activationInfo.activationId)
    } else {
      WSPritaRexActivate.request(planServerId)
    }
  }

  private fun WS_DriverPlanInfo.mapToItem(): DriverPlanModel {
    val name = name
    val cost = cost
    val costFormatted = formatPrice(config.currency, cost)
    // timeBoundary is parsed as an ISO-8601 period and only its hours field is kept, so "PT8H"
    // gives 8 and "P1D" gives 0.
    val hours = timeBoundary
      ?.let { Period.parse(it).hours }
      ?: 0
    // A missing order limit becomes -1.
    val orderLimit = (orderCountBoundary ?: -1).toInt()
    val isCurrent = driverData.activationInfo?.driverPlanId == id
    return DriverPlanModel(
      id = id,
      title = name,
      description = description,
      cost = costFormatted,
      isCurrent = isCurrent,
      hoursCount = hours,
      orderCountBoundary = orderLimit
    )
  }

  @Subscribe
  fun onBusUpdatePritaRexList(event: BusPritaRexList) {
    // The list is rebuilt from the event on the interactor's scope each time, using the activation
    // state at that moment.
    scope.launch {
      val planList = ArrayList<DriverPlanModel>()
      val ws_list = event.result
      planList += ws_list.map { it.mapToItem() }
      val activationInfo = driverData.activationInfo
      if (planList.size > 1) {
        planList.sortWith(comparator)
      }
      // With an activation, the active plan moves to the head and the rest stay sorted. For
      // example, [4h, 8h, 12h] with 8h active becomes [8h, 4h, 12h].
      activationInfo?.let { activationData ->
        val activePlanId = activationData.driverPlanId
        val index = planList.indexOfFirst { it.id == activePlanId }
        if (index != -1) {
          val activatedPlan = planList.removeAt(index)
          if (planList.size > 1) {
            planList.sortWith(comparator)
          }
          planList.add(0, activatedPlan)
        }
        // If the active plan is absent from the server list and isEnabledAddList allows it, a
        // fallback entry built from the activation data goes first. It uses "-" for missing text,
        // "0" for missing cost and -1 for a missing order limit.
        if (index == -1 && activationData.isEnabledAddList()) {
          val isPlanSelected = driverData.activationInfo?.driverPlanId == activePlanId
          val hoursCount = activationData.driverPlanTimeBoundary?.let { Period.parse(it).hours } ?: 0
          val fallbackPlan = DriverPlanModel(
            id = activePlanId,
            title = activationData.driverPlanName ?: "-",
            description = activationData.driverPlanDescription ?: "-",
            cost = activationData.driverPlanCost?.toString() ?: "0",
            isCurrent = isPlanSelected,
            hoursCount = hoursCount,
            orderCountBoundary = activationData.driverPlanOrderCountBoundary?.toInt() ?: -1
          )
          planList.add(0, fallbackPlan)
        }
      }
      plans.value = planList
    }
  }

  @Subscribe
  fun onBusPritaRexActivated(event: BusPritaRexActivated) {
    scope.launch {
      // The models are shared with the current list, so isCurrent is changed in place: it is
      // cleared on each plan and set on the one whose id matches the activated plan.
      val currentPlans = plans.value.toList()
      val activatedId = event.ws_activationInfo.driverPlanId
      for (plan in currentPlans) {
        if (plan.isCurrent) {
          plan.isCurrent = false
        }
        if (plan.id == activatedId) {
          plan.isCurrent = true
        }
      }
      plans.value = currentPlans
      // Closing the screen only follows a selection made here, and navigation is switched to the
      // main dispatcher.
      if (planChosen) {
        withContext(Dispatchers.Main) {
          Navigation.popRouter(router as PritaRexRouter, true)
        }
      }
    }
  }

  @Subscribe
  fun onBusBusPritaRexDeactivated(event: BusPritaRexDeactivated?) {
    scope.launch {
      // A pending id means this deactivation was the first step of a switch, so that plan is
      // activated now. Otherwise every plan is marked not current and a new list instance is
      // published.
      if (pendingDriverPlanId != null) {
        WSPritaRexActivate.request(pendingDriverPlanId)
        pendingDriverPlanId = null
      } else {
        val list = plans.value
        for (item in list) {
          item.isCurrent = false
        }
        plans.value = list.toMutableList()
      }
    }
  }

  @Subscribe
  fun onBusShiftEnded(event: BusShiftEnded) {
    scope.launch {
      // Forwards shift-end events to collectors of observeShiftEnded.
      shiftEndedEvents.emit(event)
    }
  }
}
