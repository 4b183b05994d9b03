package ru.aldera.hivetaxidriverapp.data.location

import kotlinx.coroutines.delay
import locationstatus.LocationStatus.LocationErrorEvent

internal suspend fun locationErrorJobContinuation(
    monitor: LocationMonitorImpl
) {
    
    delay(180000L)
    
    if (monitor.lastLocationRef.get() == null) {
        monitor.getStatusFlowInternal().emit(LocationErrorEvent)
    }
    
    monitor.providerCheckJob
        ?.cancel(null)
        .let {
            monitor.setProviderCheckJob()
        }
}
