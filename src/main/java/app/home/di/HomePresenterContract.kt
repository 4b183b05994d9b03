/*
 * Contract between the home screen view and its presenter. Screen state is exposed as Flow streams
 * for the view to collect, alongside a few synchronous getters. Lifecycle and user-action
 * callbacks flow back from the view. Match each method by its declared type rather than its name,
 * since some names do not describe the value they emit.
 */
package app.home.di

import app.profile.CarInfo
import app.profile.DriverInfo
import app.profile.DriverPlan
import app.profile.DriverStatus
import app.profile.LocationStatus
import app.profile.OrdersCount
import app.profile.StandInfo
import app.rib.api.BaseContract
import kotlinx.coroutines.flow.Flow

interface HomePresenterContract : BaseContract {
    /**
     * Stream form of the online state; isOnline() gives a one-off snapshot of it.
     */
    fun observeOnlineStatus(): Flow<Boolean>

    fun observeTitle(): Flow<String>

    fun getSubtitle(): String

    /**
     * May emit null, so collectors must handle a missing balance.
     */
    fun observeBalance(): Flow<String?>

    fun observeOrders(): Flow<LocationStatus>

    fun observeRoute(): Flow<OrdersCount>

    fun observeLocation(): Flow<StandInfo>

    fun observeAlerts(): Flow<CarInfo>

    fun observeMode(): Flow<DriverPlan>

    fun observeMessage(): Flow<String?>

    fun observeDialogs(): Flow<DriverInfo>

    fun observeEvents(): Flow<DriverStatus>

    fun observeLoading(): Flow<Boolean>

    fun onRefresh()

    fun onRetry()

    fun onStop()

    fun onRideRequest()

    fun onCancel()

    fun onStart()

    fun onOrderAccepted()

    fun onResume()

    /**
     * Synchronous read for callers that cannot collect observeOnlineStatus().
     */
    fun isOnline(): Boolean

    fun onPause()

    fun getCurrentAddress(): String

    /**
     * Accepts null, so implementations must still return a non-null string.
     */
    fun formatPhone(phone: String?): String

    fun onBackground()

    fun onBackPressed()

    fun onClose2()

    fun observeEnabled(): Flow<Boolean>

    fun onSettingsClicked()

    fun onPermissionDenied()

    fun onProfileClicked()

    fun onMapReady()

    fun onAttach()

    fun onDestroyView()

    fun onCertificateClicked()

    fun onCreate()

    fun onDrawerOpened()

    fun onScreenShown()

    fun onScreenHidden()

    fun onLogout()
}
