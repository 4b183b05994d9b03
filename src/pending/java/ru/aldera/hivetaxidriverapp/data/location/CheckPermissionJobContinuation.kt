package ru.aldera.hivetaxidriverapp.data.location

import kotlinx.coroutines.delay
import locationstatus.LocationStatus.PermissionDeniedEvent

internal suspend fun checkPermissionJobContinuation(
    monitor: LocationMonitorImpl
) {
    
    delay(60000L)

    if (!monitor.isGpsEnabled) {
        monitor.getStatusFlowInternal().emit(PermissionDeniedEvent)
    }

    monitor.locationTimeoutJob
        ?.cancel(null)
        .let {
            monitor.setLocationTimeoutJob()
        }
}
