/*
 * Amounts are nullable BigDecimals, while items, route and each item's title and cost are never
 * null.
 */
package app.model3

import java.math.BigDecimal

data class Receipt(
    val paymentType: String?,
    val toPay: BigDecimal?,
    val paid: BigDecimal?,
    val total: BigDecimal?,
    val bonuses: BigDecimal?,
    val items: List<Item>,
    val route: List<String>,
) {
    data class Item(val title: String, val cost: BigDecimal)
}
