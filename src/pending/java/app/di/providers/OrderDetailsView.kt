package app.di.providers

import app.rib.api.BaseContract

internal interface OrderDetailsView : BaseContract {
    val orderId: Long
    fun navigateBack()
}
