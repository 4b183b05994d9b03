/*
 * Ticket list rows, each keyed by itemId: either a header with an active flag, or a ticket with
 * route, date, cost, tags and a new-item marker.
 */
package ticket

sealed class TicketItem(open val itemId: Long) {
    data class Header(override val itemId: Long, val isActive: Boolean) : TicketItem(itemId)
    data class Ticket(
        override val itemId: Long,
        val origin: String,
        val destination: String,
        val date: String,
        val cost: String,
        val tags: Tags,
        val isActive: Boolean,
        val isNewItem: Boolean = false
    ) : TicketItem(itemId) {
        /**
         * Returns a copy that differs only in the new-item marker.
         */
        fun copyWithNewItem(isNewItem: Boolean) = copy(isNewItem = isNewItem)
    }
}
