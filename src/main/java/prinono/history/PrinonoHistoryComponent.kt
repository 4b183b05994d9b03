/*
 * Declares the history component and its builder, which takes a nullable ticket id before build()
 * is called.
 */
package prinono.history

import app.rib.api.Component
import prinono.ticketinfo.BuilderProvider

interface PrinonoHistoryComponent : Component<PrinonoHistoryInteractor>, BuilderProvider {
    interface Builder {
        fun withTicketId(ticketId: Long?): Builder
        fun build(): PrinonoHistoryComponent
    }
}
