/*
 * Contract exposing the ticket type and a state flow, and accepting back and action events.
 */
package prinono.ticketinfo

import app.rib.api.BaseContract
import prinono.ticketinfo.model.TicketInfoState
import kotlinx.coroutines.flow.Flow

interface TicketInfoPresenter : BaseContract {
    fun getType(): Byte
    fun getState(): Flow<TicketInfoState?>
    fun onBack()
    fun onAction()
}
