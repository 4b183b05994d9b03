/*
 * Dependency component that yields PrinonoTicketInfoInteractor and also acts as the create-ticket
 * builder provider and dialog builder parent that the interactor casts router.component to.
 */
package prinono.ticketinfo

import app.welronia.PrinonoCreateTicketBuilderProvider
import app.rib.api.Component
import defaultdialog.DefaultDialogBuilderParent

interface TicketInfoComponent : Component<PrinonoTicketInfoInteractor>,
    PrinonoCreateTicketBuilderProvider, DefaultDialogBuilderParent {
    interface Builder {
        fun setType(type: Byte): Builder
        fun setTicketId(ticketId: Long): Builder
        fun setClientTicketId(clientTicketId: Long?): Builder
        fun setListener(listener: PrinonoTicketInfoInteractor.TicketClosedListener?): Builder
        fun build(): TicketInfoComponent
    }
}
