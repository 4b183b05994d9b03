/*
 * Waits one minute, reports permission denied if GPS is still off, then cancels and clears the
 * location timeout job.
 */
package ru.aldera.hivetaxidriverapp.data.location

import kotlinx.coroutines.delay
import locationstate.LocationEvent.PermissionDeniedEvent

internal suspend fun checkPermissionJobContinuation(
    monitor: LocationMonitorImpl
) {
    
    delay(60000L)

    if (!monitor.isGpsEnabled()) {
        monitor.statusFlowInternal.emit(PermissionDeniedEvent)
    }

    monitor.locationTimeoutJob?.cancel(null)
    monitor.locationTimeoutJob = null
}
