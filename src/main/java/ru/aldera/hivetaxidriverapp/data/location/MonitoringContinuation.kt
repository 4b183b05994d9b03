/*
 * Suspending step that only re-runs the monitor's state check.
 */
package ru.aldera.hivetaxidriverapp.data.location

internal suspend fun monitoringContinuation(
    monitor: LocationMonitorImpl
) {
    
    monitor.checkState()
}
