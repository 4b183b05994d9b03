/*
 * Order record for a list: pickup and route distances, time values, payment method, addresses,
 * pricing flags and costs. Being a data class it gets value-based equals, hashCode and copy; only
 * toString is replaced.
 */
package orders3

import com.google.android.gms.maps.model.LatLng
import org.joda.time.DateTime
import brararix.PaymentTypeShapes

/**
 * distanceToOrder is the only numeric distance, while the other distances, times and costs are
 * nullable strings.
 */
data class OrderItem2(val id: Long, val distanceToPickup: String?, val distanceToOrder: Float, val routeDistance: String?,
                      val time: String?, val panicDt: DateTime?, val orderTime: DateTime?, val timeIndicate: DateTime?,
                      val paymentMethod: Int, val startAddressLocation: LatLng?, val startAddressName: String?,
                      val isStartAddressPickupPoint: Boolean, val endAddressName: String?, val isSubsidised: Boolean,
                      val costModifier: String?, val isShowCostModifierValue: Boolean, val clientCost: String?,
                      val driverCost: String?, val tariffName: String?, val isBonusesApplied: Boolean,
                      val isNewOrder: Boolean)
{
	override fun toString(): String
	{
		// The Int payment method is printed through PaymentTypeShapes.paymentTypeLabel rather than
		// raw, and the text begins with OrderItem, not OrderItem2.
		return "OrderItem(id=$id, distanceToPickup=$distanceToPickup, distanceToOrder=$distanceToOrder, routeDistance=$routeDistance, time=$time, panicDt=$panicDt, orderTime=$orderTime, timeIndicate=$timeIndicate, paymentMethod=${PaymentTypeShapes.paymentTypeLabel(
			paymentMethod
		)}, startAddressLocation=$startAddressLocation, startAddressName=$startAddressName, isStartAddressPickupPoint=$isStartAddressPickupPoint, endAddressName=$endAddressName, isSubsidised=$isSubsidised, costModifier=$costModifier, isShowCostModifierValue=$isShowCostModifierValue, clientCost=$clientCost, driverCost=$driverCost, tariffName=$tariffName, isBonusesApplied=$isBonusesApplied, isNewOrder=$isNewOrder)"
	}
}
