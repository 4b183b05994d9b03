/*
 * Lets an implementer hand out a TicketInfoComponent.Builder for constructing the component.
 */
package prinono.ticketinfo

interface BuilderProvider {
    val builder: TicketInfoComponent.Builder
}
