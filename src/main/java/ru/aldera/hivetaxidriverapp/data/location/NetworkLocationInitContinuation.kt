/*
 * Starts updates on the given network location monitor, nothing more.
 */
package ru.aldera.hivetaxidriverapp.data.location

import app.di.NetworkLocationMonitor

internal fun networkLocationInitContinuation(
    callback: NetworkLocationMonitor
) {
    
    callback.startUpdates()
}
