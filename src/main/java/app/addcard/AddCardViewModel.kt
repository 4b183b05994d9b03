/*
 * Contract for the add-card screen: exposes its state as a StateFlow and accepts AddCardStatus
 * intents.
 */
package app.addcard

import addcard.AddCardState
import addcard.AddCardStatus
import app.rib.api.BaseContract
import kotlinx.coroutines.flow.StateFlow

interface AddCardViewModel : BaseContract {
    fun getState(): StateFlow<AddCardState>
    fun performIntent(intent: AddCardStatus)
}
