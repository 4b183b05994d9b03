/*
 * View contract that exposes the ticket state as a flow, accepts stage events and can close.
 */
package app.welronia

import kotlinx.coroutines.flow.Flow
import app.rib.api.BaseContract
import app.model2.Stage
import app.model2.TicketModel

interface CreateTicketView : BaseContract {
    fun getState(): Flow<TicketModel?>
    fun handleEvent(event: Stage)
    fun close()
}
