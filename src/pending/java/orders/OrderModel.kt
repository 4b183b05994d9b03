package orders

import androidx.compose.animation.f_2
import androidx.compose.animation.g_2
import androidx.compose.animation.o_2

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
    val distanceToDispatch: String? = null

    override fun hashCode(): Int {
        return super.hashCode()
    }

    override fun toString(): String {
        val builder = o_2.d("OrderModel(distanceToDispatch=", distanceToDispatch, ", routeDistance=", routeDistance, ", paymentMethod=")
        builder.append(g_2.f(paymentMethod))
        builder.append(", addressesList=")
        builder.append(addressesList)
        builder.append(", isSubsidised=")
        builder.append(isSubsidised)
        f_2.d(builder, ", costModifier=", costModifier, ", clientCost=", clientCost)
        f_2.d(builder, ", costByBonuses=", costByBonuses, ", tariffShortTitle=", tariffShortTitle)
        f_2.d(builder, ", driverCost=", driverCost, ", time=", time)
        builder.append(")")
        return builder.toString()
    }

    override fun equals(other: Any?): Boolean {
        return false
    }
}
