/*
 * Forwards each LocationStatus to HomeView's applyConnectionState as a suspend function; the cast
 * requires the stored receiver to be a HomeView.
 */
package ru.aldera.hivetaxidriverapp.ribs.home

import app.profile.LocationStatus
import app.rib.api.BaseView
import ru.aldera.hivetaxidriverapp.ribs.home.HomeView.Companion.applyConnectionState

internal class ConnectionStateUpdateRef(private val receiver: BaseView<*, *>): suspend (LocationStatus) -> Unit {
    override suspend fun invoke(state: LocationStatus) = (receiver as HomeView).applyConnectionState(state)
}
