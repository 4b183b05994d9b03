/*
 * The view sends AmountActions through onEvent and observes the current WithdrawalState.
 */
package app.withdrawal

import app.rib.api.BaseContract
import app.withdrawal2.AmountAction
import app.withdrawal2.WithdrawalState
import kotlinx.coroutines.flow.StateFlow

interface WithdrawalViewContract: BaseContract {
    fun onEvent(action: AmountAction)
    val state: StateFlow<WithdrawalState>
}
