/*
 * Forwards each DriverInfo to HomeView's onDriverInfoChanged as a suspend function; a receiver
 * that is not a HomeView makes the cast throw.
 */
package ru.aldera.hivetaxidriverapp.ribs.home

import app.profile.DriverInfo
import app.rib.api.BaseView
import ru.aldera.hivetaxidriverapp.ribs.home.HomeView.Companion.onDriverInfoChanged

internal class DriverInfoUpdateRef(private val receiver: BaseView<*, *>): suspend (DriverInfo) -> Unit {
    override suspend fun invoke(info: DriverInfo) = (receiver as HomeView).onDriverInfoChanged(info)
}
