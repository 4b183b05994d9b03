package ru.aldera.hivetaxidriverapp.ribs.home

import app.rib.api.BaseView

internal class CyroRioStateUpdateRef(private val receiver: BaseView): suspend (isEnabled: Boolean) -> Unit {
    override suspend fun invoke(isEnabled: Boolean) = (receiver as HomeView).updateCyroRioState(isEnabled)
}
