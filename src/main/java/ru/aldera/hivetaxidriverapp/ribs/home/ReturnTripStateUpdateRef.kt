/*
 * Forwards each DriverStatus to HomeView's bindByTheWayButton as a suspend function; the receiver
 * is cast to HomeView on every call.
 */
package ru.aldera.hivetaxidriverapp.ribs.home

import app.profile.DriverStatus
import app.rib.api.BaseView
import ru.aldera.hivetaxidriverapp.ribs.home.HomeView.Companion.bindByTheWayButton

internal class ReturnTripStateUpdateRef(private val receiver: BaseView<*, *>): suspend (DriverStatus) -> Unit {
    override suspend fun invoke(state: DriverStatus) = (receiver as HomeView).bindByTheWayButton(state)
}
