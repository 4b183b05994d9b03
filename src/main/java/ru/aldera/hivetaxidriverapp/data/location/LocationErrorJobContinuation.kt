/*
 * After three minutes, reports a location error if no last location is stored, then cancels and
 * clears the provider check job.
 */
package ru.aldera.hivetaxidriverapp.data.location

import kotlinx.coroutines.delay
import locationstate.LocationEvent.LocationErrorEvent

internal suspend fun locationErrorJobContinuation(
    monitor: LocationMonitorImpl
) {
    
    delay(180000L)
    
    if (monitor.lastLocation.get() == null) {
        monitor.statusFlowInternal.emit(LocationErrorEvent)
    }
    
    monitor.providerCheckJob?.cancel(null)
    monitor.providerCheckJob = null
}
