/*
 * Contract between the plan screen's view and its interactor: the view reports close and plan taps
 * and collects the plan list, shift-end events and active-plan state.
 */
package pritarex

import app.rib.api.BaseContract
import driver.plan.DriverPlanModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.aldera.hivetaxidriverapp.domain.bus.BusShiftEnded

interface PritaRexPresenter : BaseContract {
    fun onCloseClicked()
    fun onPlanSelected(model: DriverPlanModel)
    fun observePlans(): Flow<List<DriverPlanModel>>
    fun observeShiftEnded(): MutableSharedFlow<BusShiftEnded>
    fun observeHasActivePlan(): Flow<Boolean>
}
