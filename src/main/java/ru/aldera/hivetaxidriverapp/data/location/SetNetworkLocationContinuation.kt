/*
 * Stores a network fix as the raw location, then stops and drops any fallback provider.
 */
package ru.aldera.hivetaxidriverapp.data.location

import android.location.Location

internal fun setNetworkLocationContinuation(
    monitor: LocationMonitorImpl,
    location: Location?
) {
    
    monitor.lastRawLocation.set(location)
    monitor.fallbackProvider?.let {
        it.stopUpdates()
    }
    monitor.fallbackProvider = null
}
