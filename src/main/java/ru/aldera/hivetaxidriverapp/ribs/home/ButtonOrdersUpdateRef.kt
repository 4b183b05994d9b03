/*
 * Forwards each OrdersCount to HomeView's bindDriverInfo; the stored BaseView is cast on every
 * call, so any other view type throws.
 */
package ru.aldera.hivetaxidriverapp.ribs.home

import app.profile.OrdersCount
import app.rib.api.BaseView
import ru.aldera.hivetaxidriverapp.ribs.home.HomeView.Companion.bindDriverInfo

internal class ButtonOrdersUpdateRef(private val receiver: BaseView<*, *>): suspend (OrdersCount) -> Unit {
    override suspend fun invoke(count: OrdersCount) = (receiver as HomeView).bindDriverInfo(count)
}
