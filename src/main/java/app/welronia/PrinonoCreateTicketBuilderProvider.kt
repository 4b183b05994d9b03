package app.welronia

/**
 * Implemented by parents that can start building a ticket creation component.
 */
interface PrinonoCreateTicketBuilderProvider {
    fun createTicketBuilder(): PrinonoComponent.Builder
}
