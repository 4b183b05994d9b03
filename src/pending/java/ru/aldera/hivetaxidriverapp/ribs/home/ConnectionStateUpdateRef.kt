package ru.aldera.hivetaxidriverapp.ribs.home

import ru.aldera.hivetaxidriverapp.ribs.home.models.ConnectionState
import app.rib.api.BaseView

internal class ConnectionStateUpdateRef(private val receiver: BaseView): suspend (state: ConnectionState) -> Unit {
    override suspend fun invoke(state: ConnectionState) = (receiver as HomeView).updateConnectionState(state)
}
