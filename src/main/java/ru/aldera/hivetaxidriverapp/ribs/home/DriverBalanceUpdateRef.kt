/*
 * Forwards each balance string to HomeView's bindMoneyButton; the receiver is cast to HomeView on
 * every call.
 */
package ru.aldera.hivetaxidriverapp.ribs.home

import app.rib.api.BaseView
import ru.aldera.hivetaxidriverapp.ribs.home.HomeView.Companion.bindMoneyButton

internal class DriverBalanceUpdateRef(private val receiver: BaseView<*, *>): suspend (String) -> Unit {
    override suspend fun invoke(balance: String) = (receiver as HomeView).bindMoneyButton(balance)
}
