package withdrawalhistory

import app.rib.api.BaseContract
import kotlinx.coroutines.flow.StateFlow
import withdrawalmodel.WithdrawalHistoryIntent
import withdrawalmodel.WithdrawalHistoryState

interface WithdrawalHistoryContract : BaseContract {
    val state: StateFlow<WithdrawalHistoryState>
    fun onItemClick(item: WithdrawalHistoryIntent)
}
