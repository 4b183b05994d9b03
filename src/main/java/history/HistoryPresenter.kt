/*
 * Contract the history view works against: it observes state and events, and calls back for
 * paging, going back, and opening orders or the period picker.
 */
package history

import app.history.HistoryModel
import app.rib.api.BaseContract
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

interface HistoryPresenter : BaseContract {
    val events: MutableSharedFlow<Any>
    val state: Flow<HistoryModel?>
    fun goBack()

    fun previousPeriod()
    fun nextPeriod()

    fun openOrders()
    fun openPeriodPicker()
}
