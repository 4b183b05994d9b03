package ru.aldera.hivetaxidriverapp.ribs.home

import app.rib.api.BaseView

internal class UnreadNewsCountUpdateRef(private val receiver: BaseView): suspend (value: String) -> Unit {
    override suspend fun invoke(value: String) = (receiver as HomeView).updateUnreadNewsCount(value)
}
