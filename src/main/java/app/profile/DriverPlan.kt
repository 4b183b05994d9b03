package app.profile

/**
 * Every field is nullable and defaults to null.
 */
data class DriverPlan(
    val driverPlanName: String? = null,
    val ordersLeft: String? = null,
    val endDate: String? = null
) {
    // Instances never compare equal, even to themselves.
    override fun equals(other: Any?): Boolean = false
}
