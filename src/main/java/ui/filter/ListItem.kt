/*
 * Models the rows of a filterable ticket list: one filter row and the ticket rows.
 */
package ui.filter

sealed class ListItem(open val id: Long) {

    /**
     * The filter row always has id -1L, apart from any ticket's id.
     */
    data class Filter(
        val origin: String? = null,
        val destination: String? = null,
        val date: String? = null,
        val time: String? = null,
        val tags: Tags? = null
    ) : ListItem(-1L) {

        /**
         * True only when all five fields are null, so a filter with no criteria set at all.
         */
        fun isEmpty(): Boolean {
            return origin == null && destination == null && date == null && time == null && tags == null
        }

    }

    data class Ticket(
        override val id: Long,
        val clientId: Long,
        val origin: String,
        val destination: String,
        val time: String,
        val cost: String,
        val tags: Tags
    ) : ListItem(id)

}
