/*
 * Declares what the withdrawal history screen's logic exposes: observable screen state and one
 * entry point for user intents.
 */
package withdrawalhistory

import app.rib.api.BaseContract
import kotlinx.coroutines.flow.StateFlow
import withdrawalhistory.model.WithdrawalHistoryIntent
import withdrawalhistory.model.WithdrawalHistoryState

interface WithdrawalHistoryContract : BaseContract {
    val state: StateFlow<WithdrawalHistoryState>
    fun onItemClick(item: WithdrawalHistoryIntent)
}
