/*
 * Contract between the Quanetro interactor and the code driving it. It has flows to observe for
 * GPS and network state, discharging, chat joining, resets and ticks, plus commands that open
 * child screens and dialogs. QuanetroInteractor implements every member.
 */
package app.quanetro.component

import app.rib.api.BaseContract
import app.gps.GpsState
import kotlinx.coroutines.flow.Flow

interface QuanetroPresenter : BaseContract {
    fun showFinishValidationError()
    fun isFlagEnabled(): Boolean
    fun openOrderFinish(orderId: Long)
    fun getDischargingFlow(): Flow<Boolean?>
    fun getResetFlow(): Flow<Any?>
    fun openCalls()
    fun openQuanetroMenu()
    fun navigateBack()
    fun getOrderId(): Long
    fun getGpsStateFlow(): Flow<GpsState>
    fun getOrderIdFlow(): Flow<Long>
    fun returnToQuanetro()
    fun onResumed()
    fun openAddressValidation(orderId: Long, manual: Boolean)
    fun openChatIfNeeded()
    fun getChatJoinedFlow(): Flow<Boolean>
    fun showIdleNotAvailable(freeTime: Long)
    fun openOrderWork(orderId: Long)
    fun dismissIdleDialog()
    fun requestDischarging()
}
