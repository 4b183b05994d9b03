/*
 * Snapshot of ticket fields, each nullable and null until set, with isTicketCreating false by
 * default; copy() derives updated snapshots.
 */
package app.model2

data class TicketModel (
    val originId: Long? = null,
    val origin: String? = null,
    val destinationId: Long? = null,
    val destination: String? = null,
    val date: String? = null,
    val time: String? = null,
    val tags: Tags? = null,
    val car: String? = null,
    val cost: String? = null,
    val comment: String? = null,
    val driverCost: String? = null,
    val isTicketCreating: Boolean = false
)
