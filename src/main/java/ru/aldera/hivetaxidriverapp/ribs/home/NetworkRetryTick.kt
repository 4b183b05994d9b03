package ru.aldera.hivetaxidriverapp.ribs.home

import app.profile.LocationStatus

// Counts the seconds the network has been down; reset once it is back
internal class NetworkRetryTick(private val interactor: HomeInteractor) : suspend (Any?) -> Unit {
    /**
     * The tick value is ignored. Each call adds one while NETWORK_ERROR holds, and any other state
     * resets the counter to zero.
     */
    override suspend fun invoke(tick: Any?) {
        if (interactor.getConnectionState().value == LocationStatus.NETWORK_ERROR) {
            interactor.retryCountdown++
        } else {
            interactor.retryCountdown = 0
        }
    }
}
