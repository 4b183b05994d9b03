package app.withdrawal

import app.rib.api.BaseContract
import app.withdrawal2.AmountAction
import app.withdrawal2.WithdrawalState
import kotlinx.coroutines.flow.StateFlow

interface WithdrawalView: BaseContract {
    fun onEvent(action: AmountAction)
    fun getState(): StateFlow<WithdrawalState>
}
