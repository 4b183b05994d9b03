package ru.aldera.hivetaxidriverapp.ribs.home

import ru.aldera.hivetaxidriverapp.ribs.home.models.CarInfo
import app.rib.api.BaseView

internal class CarInfoUpdateRef(private val receiver: BaseView): suspend (info: CarInfo?) -> Unit {
    override suspend fun invoke(info: CarInfo?) = (receiver as HomeView).updateCarInfo(info)
}
