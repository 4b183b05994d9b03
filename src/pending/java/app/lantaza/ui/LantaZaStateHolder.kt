package app.lantaza.ui

import app.rib.api.BaseContract
import kotlinx.coroutines.flow.s0_2
import ui.payment.LantaZaState

interface LantaZaStateHolder : BaseContract {

    val state: s0_2<LantaZaState>

}
