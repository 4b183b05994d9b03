/*
 * Records ride positions while started. Each location goes into the GPS database and, together
 * with manual waypoints, into an in-memory track per id, which stop clears and finishTrack can
 * drop.
 */
package app.collections

import android.content.Context
import android.location.Location
import app.domain.store.DriverState
import app.storage.GpsDatabaseHelper
import ru.aldera.hivetaxidriverapp.data.network.ApiProvider
import java.util.concurrent.ConcurrentHashMap

class RideTracker(
    private val context: Context,
    private val driverState: DriverState,
    private val database: GpsDatabaseHelper,
    private val apiProvider: ApiProvider
) {
    class Waypoint(val time: Long, val latitude: Double, val longitude: Double, val comment: String?, val code: Int)

    private val tracks = ConcurrentHashMap<Long, MutableList<Waypoint>>()
    /**
     * Volatile so that start and stop calls are seen by the threads that record points.
     */
    @Volatile
    private var started = false

    fun start() {
        started = true
    }

    fun stop() {
        started = false
        tracks.clear()
    }

    fun addLocation(sessionId: Long, location: Location?, startTime: Any?) {
        // Calls before start or after stop, and null locations, are ignored.
        if (!started || location == null) return
        // sessionId is written twice as text, and a null startTime is stored as the text null.
        database.insertProgressPoint(
            location.time, location.latitude, location.longitude, sessionId.toString(), sessionId.toString(),
            startTime.toString(), location.bearing.toString(), location.speed.toString(),
            location.accuracy.toString(), location.provider
        )
        track(sessionId).add(Waypoint(location.time, location.latitude, location.longitude, null, 0))
    }

    fun appendWaypoint(id: Long, location: Location?, comment: String?, code: Int) {
        if (!started || location == null) return
        // Timestamped with the current clock rather than the fix time.
        track(id).add(Waypoint(System.currentTimeMillis(), location.latitude, location.longitude, comment, code))
    }

    fun finishTrack(id: Long, clear: Boolean) {
        // With clear false, the track is kept.
        if (clear) tracks.remove(id)
    }

    private fun track(id: Long): MutableList<Waypoint> =
        tracks.getOrPut(id) { java.util.Collections.synchronizedList(ArrayList()) }
}
