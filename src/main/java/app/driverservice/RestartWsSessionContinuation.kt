/*
 * Restarts the socket session after a pause: invoking it suspends for 5000 ms, then sends a new
 * session authorization request.
 */
package app.driverservice

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSSessionAuth

internal class RestartWsSessionContinuation : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(5000)
        WSSessionAuth.request()
    }
}
