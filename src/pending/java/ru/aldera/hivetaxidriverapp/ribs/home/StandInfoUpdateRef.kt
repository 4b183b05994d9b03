package ru.aldera.hivetaxidriverapp.ribs.home

import app.profile.StandInfo
import app.rib.api.BaseView

internal class StandInfoUpdateRef(private val receiver: BaseView): suspend (standInfo: StandInfo?) -> Unit {
    override suspend fun invoke(standInfo: StandInfo?) = (receiver as HomeView).updateStandInfo(standInfo)
}
