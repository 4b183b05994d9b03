/*
 * Contract exposing an order id and a way to navigate back.
 */
package app.di.providers

import app.rib.api.BaseContract

interface OrderDetailsView2 : BaseContract {
    val orderId: Long
    fun navigateBack()
}
