package ru.aldera.hivetaxidriverapp.ribs.home

import app.profile.LocationStatus
import kotlinx.coroutines.CoroutineScope
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSAccountGetBalance
import ru.aldera.hivetaxidriverapp.domain.bus.BusConnectionStateChanged

// Shows the socket connection state; a GPS error stays shown while connected
internal class ConnectionStateUpdate(private val event: BusConnectionStateChanged, private val interactor: HomeInteractor) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val connectionState = interactor.getConnectionState()
        if (event.isConnecting) {
            // A live connection restarts the down-time counter that NetworkRetryTick increases.
            interactor.retryCountdown = 0
            WSAccountGetBalance.request() // Home's balance, asked at its start before the session was ready
            // A GPS error outranks NETWORK_OK and stays shown. Returning here also skips
            // updateCanStartShift, so the start-shift state is left as it was.
            if (connectionState.value == LocationStatus.GPS_ERROR) return
            connectionState.value = LocationStatus.NETWORK_OK
        } else {
            connectionState.value = LocationStatus.NETWORK_ERROR
        }
        interactor.updateCanStartShift()
    }
}
