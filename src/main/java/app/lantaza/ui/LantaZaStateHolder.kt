/*
 * Contract that exposes the current LantaZaState to observers as a StateFlow.
 */
package app.lantaza.ui

import app.rib.api.BaseContract
import kotlinx.coroutines.flow.StateFlow
import ui.payment.LantaZaState

interface LantaZaStateHolder : BaseContract {

    fun getState(): StateFlow<LantaZaState>

}
