/*
 * Holds one order's display data: costs, distances and times as nullable strings, an integer
 * payment method, flags and route entries.
 */
package model.order

data class OrderModel(val time: String?, val distanceToDispatch: String?, val routeDistance: String?, val paymentMethod: Int, val addressesList: List<RouteSummary>?, val isSubsidised: Boolean, val clientCost: String?, val costByBonuses: String?, val costModifier: String?, val isShowCostModifierValue: Boolean, val tariffShortTitle: String?, val driverCost: String?)
