package app.profile

data class OrdersCount(
    val currentOrders: String,
    val preOrders: String,
    val myOrdersCount: String
) {
    // Instances never compare equal, even to themselves.
    override fun equals(other: Any?): Boolean = false

    /**
     * Identity hash from Any, replacing the field-based one.
     */
    override fun hashCode(): Int = super.hashCode()
}
