/*
 * Load-kind flags for a ticket, all false by default.
 */
package ticket

data class Tags(
    val isPassenger: Boolean = false,
    val isCargo: Boolean = false,
    val isPackage: Boolean = false
)
