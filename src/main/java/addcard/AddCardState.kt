/*
 * Immutable state holding a single url string for the add-card screen.
 */
package addcard

data class AddCardState(
    val url: String = ""
)
