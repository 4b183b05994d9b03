package ru.aldera.hivetaxidriverapp.data.location

import android.location.Location
import locationstatus.LocationStatus.BadLocationEvent
import locationstatus.LocationStatus.GoodLocationEvent
import locationstatus.LocationStatus.LocationUpdateEvent
import locationstatus.LocationStatus.MockLocationEvent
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
        location.setBearing(
            monitor.lastLocationRef.get()?.let { monitor.smoothBearing(it, location) }
                ?: location.getBearing()
        )
    }
    
    monitor.hiveBus.post(BusLocationNew(location))
    location?.let { monitor.convertLocation(it) }
    monitor.getStatusFlowInternal().emit(LocationUpdateEvent())
    
    if (location?.isFromMockProvider == true) {
        
        monitor.hiveBus.post(BusLocationFake())
        monitor.getStatusFlowInternal().emit(MockLocationEvent)
        return
    }
    
    if (!monitor.isValidLocation(location)) {
        
        monitor.lastLocationRef.set(null)
        monitor.hiveBus.post(BusLocationNewBad())
        monitor.getStatusFlowInternal().emit(BadLocationEvent)
        return
    }
    
    monitor.locationTimeoutJob
        ?.cancel(null)
        .let {
            monitor.setLocationTimeoutJob()
        }
    monitor.providerCheckJob
        ?.cancel(null)
        .let {
            monitor.setProviderCheckJob()
        }
    
    val coords = monitor.convertLocation(location!!)
    monitor.lastLocationInfoRef.set(coords)
    monitor.lastLocationRef.set(location)
    monitor.lastSpeed.set(location.getSpeed())
    monitor.hiveBus.post(BusLocationNewGood(location, coords))
    monitor.getStatusFlowInternal().emit(GoodLocationEvent(coords))
}
