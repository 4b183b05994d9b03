package ru.aldera.hivetaxidriverapp.ribs.home

import app.profile.OrdersCount
import app.rib.api.BaseView

internal class ButtonOrdersUpdateRef(private val receiver: BaseView): suspend (count: OrdersCount) -> Unit {
    override suspend fun invoke(count: OrdersCount) = (receiver as HomeView).updateButtonOrders(count)
}
