/*
 * Forwards each CarInfo to HomeView's bindDrawerProfile; the receiver is cast to HomeView on every
 * call and must be one.
 */
package ru.aldera.hivetaxidriverapp.ribs.home

import app.profile.CarInfo
import app.rib.api.BaseView
import ru.aldera.hivetaxidriverapp.ribs.home.HomeView.Companion.bindDrawerProfile

internal class CarInfoUpdateRef(private val receiver: BaseView<*, *>): suspend (CarInfo) -> Unit {
    override suspend fun invoke(info: CarInfo) = (receiver as HomeView).bindDrawerProfile(info)
}
