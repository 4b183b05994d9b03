package ru.aldera.hivetaxidriverapp.ribs.home

import app.profile.DriverInfo
import app.rib.api.BaseView

internal class DriverInfoUpdateRef(private val receiver: BaseView): suspend (info: DriverInfo?) -> Unit {
    override suspend fun invoke(info: DriverInfo?) = (receiver as HomeView).updateDriverInfo(info)
}
