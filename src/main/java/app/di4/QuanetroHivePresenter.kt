/*
 * Contract between the order screen's view and QuanetroHiveInteractor: flows for GPS status,
 * location, chat-join, discharging, refresh signals and a ticker, plus map settings and navigation
 * actions.
 */
package app.di4

import app.rib.api.BaseContract
import app.model3.GeoLocation
import app.gps.GpsState
import kotlinx.coroutines.flow.Flow
import ru.aldera.hivetaxidriverapp.domain.quanetro.QuanetroSession2

interface QuanetroHivePresenter : BaseContract {
    val componentBuilder: QuanetroHiveComponent
    val ticker: Flow<Long>
    val gpsStateFlow: Flow<GpsState>
    val isGpsActive: Boolean
    val isNetworkError: Boolean

    val locationFlow: Flow<GeoLocation?>
    /**
     * Emits a bare signal on each refresh call; the value carries no data.
     */
    val refreshFlow: Flow<Any?>

    val mapName: String
    val tilesUrl: String?

    fun dismissQuanetro()
    fun syncOrderState()
    fun closeQuanetro()

    fun getOrderId(): Long
    /**
     * Emits null until a value is known, and again after BusPritaRexDeactivated in
     * QuanetroHiveInteractor.
     */
    val dischargingFlow: Flow<Boolean?>

    val chatJoinedFlow: Flow<Boolean>

    fun validateAddress(contId: Long, isFirst: Boolean)
    fun openOrderDetails()
    fun clearSession()

    fun toggleDischarging()
    fun joinChat()
    fun openLateArrival()
    fun requestLocationSettings()
    fun openOrderFinish(contId: Long, session: QuanetroSession2)
    fun showCancelOrderDialog()
    fun openCalls()
    fun showValidateFinishError()
    fun showIdleNotAvailable(freeTime: Long)
}
