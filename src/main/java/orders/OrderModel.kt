/*
 * Carries one order's display values, mostly as strings, and shows the payment method as a label
 * from PaymentTypeShapes in toString.
 */
package orders

import brararix.PaymentTypeShapes

class OrderModel(
    val routeDistance: String,
    val paymentMethod: Int,
    val addressesList: List<AddressModel>,
    val isSubsidised: Boolean,
    val costModifier: String?,
    val clientCost: String,
    val costByBonuses: String?,
    val tariffShortTitle: String?,
    val driverCost: String?,
    val time: String
) {
    /**
     * Always null, yet toString still prints it first.
     */
    val distanceToDispatch: String? = null

    override fun hashCode(): Int {
        // Falls back to the hash inherited from Any.
        return super.hashCode()
    }

    override fun toString(): String {
        return "OrderModel(distanceToDispatch=$distanceToDispatch, routeDistance=$routeDistance, paymentMethod=${PaymentTypeShapes.paymentTypeLabel(paymentMethod)}, addressesList=$addressesList, isSubsidised=$isSubsidised, costModifier=$costModifier, clientCost=$clientCost, costByBonuses=$costByBonuses, tariffShortTitle=$tariffShortTitle, driverCost=$driverCost, time=$time)"
    }

    override fun equals(other: Any?): Boolean {
        // Returns false for any argument, even the same instance, so no two orders ever compare
        // equal.
        return false
    }
}
