/*
 * Immutable display data for one ticket: desired time, route, cost, tags, comment and phone.
 */
package prinono.ticketinfo.model

import ticket.Tags

data class TicketInfoState(
    val desiredDateTime: String,
    val origin: String,
    val destination: String,
    val cost: String,
    val flags: Tags,
    val comment: String?,
    val phone: String?
)
