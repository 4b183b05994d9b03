package app.profile

/**
 * Every field is nullable and defaults to null.
 */
data class StandInfo(
    val standName: String? = null,
    val queueCurrent: String? = null,
    val queueTotal: String? = null
) {
    // Instances never compare equal, even to themselves.
    override fun equals(other: Any?): Boolean = false
}
