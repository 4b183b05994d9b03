/*
 * Displays a push notification by passing the caller's numeric id and only the notification's text
 * to DriverServiceRouter.showDirectNotification; no other notification field is read here.
 */
package app.driverservice

import kotlinx.coroutines.CoroutineScope
import ru.aldera.hivetaxidriverapp.domain.bus.BusPushNotification
import ru.aldera.hivetaxidriverapp.ribs.driverservice.DriverServiceRouter

internal class PushNotificationShowContinuation(
    private val interactor: DriverServiceInteractor,
    private val id: Int,
    private val notification: BusPushNotification,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DriverServiceRouter.showDirectNotification(id, notification.text)
    }
}
