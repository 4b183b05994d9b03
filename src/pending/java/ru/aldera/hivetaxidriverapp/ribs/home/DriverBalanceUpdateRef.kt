package ru.aldera.hivetaxidriverapp.ribs.home

import app.rib.api.BaseView

internal class DriverBalanceUpdateRef(private val receiver: BaseView): suspend (balance: String) -> Unit {
    override suspend fun invoke(balance: String) = (receiver as HomeView).updateDriverBalance(balance)
}
