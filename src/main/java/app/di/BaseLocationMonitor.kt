/*
 * Base for location monitors. It fixes the 3000 ms and 1000 ms update intervals subclasses pass to
 * their providers, and leaves start and stop abstract.
 */
package app.di

import android.location.Criteria

abstract class BaseLocationMonitor() {
    protected val intervalMs: Long = 3000L
    protected val fastestIntervalMs: Long = 1000L

    abstract fun startUpdates()

    abstract fun stopUpdates()

    init {
        val criteria = Criteria()
        criteria.accuracy = 2
        criteria.speedAccuracy = 3
    }
}
