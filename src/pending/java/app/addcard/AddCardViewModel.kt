package app.addcard

import app.rib.api.BaseContract
import kotlinx.coroutines.flow.s0_2

internal interface AddCardViewModel : BaseContract {
    val state: s0_2<AddCardState>
    fun onAction(action: AddCardStatus)
}
