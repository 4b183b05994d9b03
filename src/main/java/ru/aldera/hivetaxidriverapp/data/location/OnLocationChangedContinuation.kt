/*
 * Handles one location fix. It stamps the fix with session time and a smoothed bearing, announces
 * it on the bus and status flow, then sorts it as mock, bad or good. Only a good fix cancels the
 * timeout and provider-check jobs and updates the monitor's cached location, info and speed.
 */
package ru.aldera.hivetaxidriverapp.data.location

import android.location.Location
import locationstate.LocationEvent.BadLocationEvent
import locationstate.LocationEvent.GoodLocationEvent
import locationstate.LocationEvent.LocationUpdateEvent
import locationstate.LocationEvent.MockLocationEvent
import ru.aldera.hivetaxidriverapp.domain.bus.BusLocationFake
import ru.aldera.hivetaxidriverapp.domain.bus.BusLocationNew
import ru.aldera.hivetaxidriverapp.domain.bus.BusLocationNewBad
import ru.aldera.hivetaxidriverapp.domain.bus.BusLocationNewGood
import app.ui.util.TimeUtils

internal suspend fun onLocationChangedContinuation(
    location: Location?,
    monitor: LocationMonitorImpl
) {
    
    if (location != null) {
        location.setTime(TimeUtils.sessionTime)
        // With no previous fix there is nothing to smooth against, so the fix's own bearing is
        // kept.
        location.setBearing(
            monitor.lastLocation.get()?.let { monitor.smoothBearing(it, location) }
                ?: location.getBearing()
        )
    }
    
    // A null fix is still posted and reported as an update before the checks below.
    monitor.hiveBus.post(BusLocationNew(location))
    location?.let { monitor.toLocationInfo(it) }
    monitor.statusFlowInternal.emit(LocationUpdateEvent())
    
    if (location?.isFromMockProvider == true) {
        
        monitor.hiveBus.post(BusLocationFake())
        monitor.statusFlowInternal.emit(MockLocationEvent)
        return
    }
    
    if (!monitor.isValidLocation(location)) {
        
        // Clearing the last location means the next good fix is not smoothed against this one.
        monitor.lastLocation.set(null)
        monitor.hiveBus.post(BusLocationNewBad())
        monitor.statusFlowInternal.emit(BadLocationEvent)
        return
    }
    
    monitor.locationTimeoutJob?.cancel(null)
    monitor.locationTimeoutJob = null
    monitor.providerCheckJob?.cancel(null)
    monitor.providerCheckJob = null
    
    val coords = monitor.toLocationInfo(location!!)
    monitor.lastLocationInfo.set(coords)
    monitor.lastLocation.set(location)
    monitor.lastSpeed.set(location.getSpeed())
    monitor.hiveBus.post(BusLocationNewGood(location, coords))
    monitor.statusFlowInternal.emit(GoodLocationEvent(coords))
}
