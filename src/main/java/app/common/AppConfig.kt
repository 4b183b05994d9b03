/*
 * Keeps a string-keyed map of loosely typed settings and exposes typed getters that read it on
 * every call, so a later put or clear shows up on the next read. Each getter falls back to its
 * default when the key is missing or holds a value of another type.
 */
package app.common

import settings.TotalCostMode
import java.util.concurrent.ConcurrentHashMap

class AppConfig {

    private val values = ConcurrentHashMap<String, Any>()

    fun put(value: Any, name: String?) {
        // A null name is ignored; an existing key is overwritten.
        if (name != null) values[name] = value
    }

    fun clear() {
        values.clear()
    }

    private fun string(name: String): String? = values[name] as? String

    /**
     * Accepts any Number: an Int 250 becomes 250f, while the String "250" yields the default.
     */
    private fun number(name: String, default: Float): Float = (values[name] as? Number)?.toFloat() ?: default

    /**
     * Truncates toward zero, so a stored 2.9 reads as 2.
     */
    private fun int(name: String, default: Int): Int = number(name, default.toFloat()).toInt()

    /**
     * Only a real Boolean counts; the string "true" falls back to the default.
     */
    private fun flag(name: String, default: Boolean): Boolean = values[name] as? Boolean ?: default

    val currency: String? get() = string("currency")

    /**
     * Falls back from currencySymbol to currency, then to an empty string.
     */
    val currencySymbol: String get() = string("currencySymbol") ?: currency ?: ""

    val currencySign: String get() = currencySymbol

    val appType: Int get() = int("appType", 0)

    val newOrdersMode: Int get() = int("newOrdersMode", 1)

    val cancelTimeoutSeconds: Int get() = int("cancelTimeoutSeconds", 0)

    val cancelDelay: Int get() = int("cancelDelay", 0)

    val isCallAllowed: Boolean get() = flag("isCallAllowed", true)

    val isRouteEnabled: Boolean get() = flag("isRouteEnabled", true)

    val isPaymentEnabled: Boolean get() = flag("isPaymentEnabled", true)

    val isPaymentTypesEnabled: Boolean get() = flag("isPaymentTypesEnabled", true)

    val isPickupEnabled: Boolean get() = flag("isPickupEnabled", true)

    val isCancelEnabled: Boolean get() = flag("isCancelEnabled", true)

    val isModifierEnabled: Boolean get() = flag("isModifierEnabled", true)

    val isStateEnabled: Boolean get() = flag("isStateEnabled", true)

    val isCommentEnabled: Boolean get() = flag("isCommentEnabled", true)

    /**
     * Unlike most flags here, this one and editingEnabled default to false.
     */
    val flagEnabled: Boolean get() = flag("flagEnabled", false)

    val editingEnabled: Boolean get() = flag("editingEnabled", false)

    val showPaymentType: Boolean get() = flag("showPaymentType", true)

    val highlightPickup: Boolean get() = flag("highlightPickup", true)

    val showCancelled: Boolean get() = flag("showCancelled", true)

    val showPayout: Boolean get() = flag("showPayout", true)

    val showTotalPrice: Boolean get() = flag("showTotalPrice", true)

    val showExtraPayout: Boolean get() = flag("showExtraPayout", true)

    fun showPaymentType(): Boolean = showPaymentType

    fun showMaxDistance(): Boolean = flag("showMaxDistance", true)

    fun showMinCost(): Boolean = flag("showMinCost", true)

    fun isDistanceCheckEnabled(): Boolean = flag("isDistanceCheckEnabled", false)

    fun isAddressEditEnabled(): Boolean = flag("isAddressEditEnabled", true)

    fun isEditEnabled(): Boolean = flag("isEditEnabled", true)

    fun isCashAllowed(): Boolean = flag("isCashAllowed", true)

    fun isCashlessAllowed(): Boolean = flag("isCashlessAllowed", true)

    fun isCreditCardAllowed(): Boolean = flag("isCreditCardAllowed", true)

    fun getDispatcherNumber(): String? = string("dispatcherNumber")

    fun getContactMode(): Int = int("contactMode", 0)

    fun getErrorCode(): Int = int("errorCode", 0)

    fun getWaitingDelaySeconds(): Int = int("waitingDelaySeconds", 0)

    /**
     * Read through int, so a stored 300.5 returns 300, while getAllowedDistance keeps the
     * fraction.
     */
    fun getArrivalDistance(): Int = int("arrivalDistance", 300)

    fun getAllowedDistance(): Float = number("allowedDistance", 300f)

    fun getAllowedInvitationDistance(): Float = number("allowedInvitationDistance", 300f)

    fun getFinishValidationLimit(): Float = number("finishValidationLimit", 0f)

    /**
     * Reads the averageSpeed key with default 30, and distanceUnit returns the same value.
     */
    fun measureUnits(): Int = int("averageSpeed", 30)

    fun distanceUnit(): Int = measureUnits()

    /**
     * Matches exact lower-case strings, so "Any", a missing key or a non-string value all give
     * NONE.
     */
    fun totalCostMode(): TotalCostMode =
        when (string("totalCostMode")) {
            "any" -> TotalCostMode.ANY
            "greater" -> TotalCostMode.GREATER
            "less" -> TotalCostMode.LESS
            else -> TotalCostMode.NONE
        }
}
