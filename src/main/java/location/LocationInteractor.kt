/*
 * Contract for a location source: separate flows for positions, warnings, fix statuses and events,
 * plus a permission code, start and stop controls and an interval.
 */
package location

import app.rib.api.BaseContract
import kotlinx.coroutines.flow.Flow

interface LocationInteractor : BaseContract {

    fun getPositions(): Flow<LocationPoint>

    fun getWarnings(): Flow<String>

    fun getFixStatuses(): Flow<FixStatus>

    fun getLocationEvents(): Flow<Location>

    fun getPermission(): Byte

    fun start()

    fun stop()

    fun getInterval(): Long

}
