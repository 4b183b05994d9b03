package ru.aldera.hivetaxidriverapp.ribs.home

import app.rib.api.BaseView

internal class PrinonoStatusUpdateRef(private val receiver: BaseView): suspend (enable: Boolean) -> Unit {
    override suspend fun invoke(enable: Boolean) = (receiver as HomeView).updatePrinonoStatus(enable)
}
