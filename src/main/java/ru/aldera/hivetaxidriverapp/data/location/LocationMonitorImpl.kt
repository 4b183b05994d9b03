/*
 * Tracks the driver's position with one main provider at a time, GPS or fused, plus a network
 * fallback that runs only until some raw fix exists. setMode chooses the provider, registers a
 * receiver for provider changes, and starts a ticker on TimeUtils.sessionTimeFlow that calls
 * checkState on each tick. Every fifth tick, checkState treats a fix older than BAD_TIME as bad:
 * it clears the fix, counts the failure against the current mode, reports it, and calls
 * setMode(null) to restart the provider. processValidLocation writes an accepted fix into the
 * atomic fields that the getters read. Events go out both on statusFlow and on HiveBus, and
 * stopLocationProvider undoes setMode and resets the stored state.
 */
package ru.aldera.hivetaxidriverapp.data.location

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.provider.Settings

import androidx.core.content.ContextCompat

import app.di.BaseLocationMonitor
import app.di.FusedLocationMonitor
import app.di.GpsLocationMonitor
import app.di.LocationMonitor
import app.di.NetworkLocationMonitor

import app.model3.GeoLocation

import app.ui.util.TimeUtils

import com.google.android.gms.maps.model.LatLng

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import ru.aldera.hivetaxidriverapp.domain.bus.BusLocationNewBad
import ru.aldera.hivetaxidriverapp.domain.bus.BusLocationProviderConnected
import ru.aldera.hivetaxidriverapp.domain.bus.BusLocationProviderRestart
import ru.aldera.hivetaxidriverapp.domain.bus.BusLocationStatus
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus

import locationstate.LocationEvent
import locationstate.LocationStatus

/**
 * Fix data is kept in AtomicReferences because it is written from coroutines on the Default and IO
 * dispatchers and read by the getters from any thread.
 */
@Suppress("LocalVariableName")
class LocationMonitorImpl(
    private val context: Context,
    internal val hiveBus: HiveBus,
) : LocationMonitor {

    /**
     * Handles the newest raw fix; scheduleLocationUpdate replaces it on every change callback.
     */
    private var locationUpdateJob: Job? = null
    /**
     * Collects TimeUtils.sessionTimeFlow and runs checkState on every tick.
     */
    private var flowJob: Job? = null
    /**
     * checkState launches both jobs when the last fix is stale, and they are cancelled and nulled
     * once a fresh or valid fix is seen; null means not running.
     */
    internal var providerCheckJob: Job? = null
    internal var locationTimeoutJob: Job? = null

    /**
     * Requested mode (MODE_GPS, MODE_FUSED or MODE_AUTO); the mode actually in use is stored in
     * locationStatus.
     */
    private var providerMode: Byte = MODE_GPS

    private var provider: BaseLocationMonitor? = null
    /**
     * Network provider that exists only while lastRawLocation is null; it is dropped after its
     * first non-null fix.
     */
    internal var fallbackProvider: NetworkLocationMonitor? = null
    /**
     * No replay and a buffer of Int.MAX_VALUE, so tryEmit always succeeds and emit never suspends.
     */
    private val statusFlow = MutableSharedFlow<LocationEvent>(0, Int.MAX_VALUE)

    private var lastBearing: Float? = null
    /**
     * Tick counter for checkState; the full check runs only when it equals 5.
     */
    private var attemptCount: Int = 0

    private val locationReceiver = LocationReceiver()
    private var receiverRegistered = false
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    internal val lastLocation = AtomicReference<Location?>(null)
    internal val lastLocationInfo = AtomicReference<GeoLocation?>(null)
    internal val lastRawLocation = AtomicReference<Location?>(null)
    internal val lastSpeed = AtomicReference(0F)

    /**
     * Holds the start time, the failure count for each mode, the attempt total and the effective
     * mode, and is changed only through copy.
     */
    private val locationStatus = AtomicReference(LocationStatus(0L, 0, 0, 0, 1))

    /**
     * Computes the bearing from the current point to the new one. The first call stores that
     * bearing. Later calls return the stored bearing when the points are less than 3 m apart (2 m
     * apart with a stored 90° gives 90°), and the fresh bearing otherwise.
     */
    @Suppress("MagicNumber", "ReturnCount")
    internal fun smoothBearing(currentLocation: Location, newLocation: Location): Float {
        val lastBearing = lastBearing
        val newBearing = currentLocation.bearingTo(newLocation)
        if (lastBearing == null) {
            this.lastBearing = newBearing
            return newBearing
        }

        if (currentLocation.distanceTo(newLocation) < 3F) {
            return lastBearing
        }

        return newBearing
    }

    /**
     * Sets the status start time on the first call, then runs the full check only on every fifth
     * tick. Starting from 0, the counter reaches 5 on the sixth call. Because each check ends with
     * an increment, later checks run every fifth call.
     */
    @Suppress("MagicNumber")
    internal suspend fun checkState() {
        val locationStatus = this.locationStatus.get()
        if (locationStatus.time == 0L) {
            this.locationStatus.set(locationStatus.copy(time = System.currentTimeMillis()))
        }

        if (attemptCount != 5) {
            attemptCount++
            return
        }
        attemptCount = 0

        val lastLocation = lastLocation.get()
        // A fix no more than BAD_TIME (10 s) behind the session time counts as healthy, so the
        // pending error jobs are stopped.
        if (lastLocation != null && TimeUtils.sessionTime - lastLocation.time <= BAD_TIME) {
            providerCheckJob?.cancel()
            providerCheckJob = null

            locationTimeoutJob?.cancel()
            locationTimeoutJob = null

            attemptCount++
            return
        }

        // Each job starts only if it is not already running, so repeated bad checks do not stack
        // duplicates.
        if (locationTimeoutJob == null) {
            locationTimeoutJob = scope.launch {
                checkPermissionJobContinuation(this@LocationMonitorImpl)
            }
        }

        if (providerCheckJob == null) {
            providerCheckJob = scope.launch {
                locationErrorJobContinuation(this@LocationMonitorImpl)
            }
        }

        // With the fix cleared, getLatLng and getLastLocation return null until a new valid fix is
        // stored.
        this.lastLocation.set(null)
        lastSpeed.set(0F)

        var gpsCount: Int = locationStatus.gpsCount
        var networkCount: Int = locationStatus.networkCount
        val attempts: Int = locationStatus.attempts + 1

        // The failure is charged to the mode in use: a fused failure goes to networkCount, any
        // other mode to gpsCount.
        if (locationStatus.mode == MODE_FUSED) {
            networkCount++
        } else {
            gpsCount++
        }

        this.locationStatus.set(
            locationStatus.copy(
                gpsCount = gpsCount,
                networkCount = networkCount,
                attempts = attempts
            )
        )

        statusFlow.emit(LocationEvent.BadLocationEvent)
        hiveBus.post(BusLocationNewBad())

        // Null keeps the requested mode. Under MODE_AUTO this flips between GPS and fused;
        // otherwise it restarts the same provider type.
        withContext(Dispatchers.Main) { setMode(null) }
        attemptCount++
    }

    /**
     * Serves as both the connect and the change callback of the fallback provider; null fixes are
     * ignored.
     */
    private val fixCallback: (Location?) -> Unit = { location ->
        if (location != null) {
            handleLocationFix(location)
        }
    }

    // A fix from the fallback provider seeds the raw location until the main provider delivers one
    private fun handleLocationFix(location: Location) {
        // The fallback fix is stored only if nothing has set lastRawLocation yet, but the fallback
        // is stopped after any non-null fix.
        scope.launch(Dispatchers.IO) {
            if (lastRawLocation.get() == null) {
                lastRawLocation.set(location)
                lastLocationInfo.set(toLocationInfo(location))
            }
            fallbackProvider?.stopUpdates()
            fallbackProvider = null
        }
    }

    /**
     * Rejects null, a zero latitude or longitude, accuracy worse than MAX_ACCURACY (100 m), and a
     * fix equal to the one already stored.
     */
    internal fun isValidLocation(location: Location?): Boolean {
        return location != null && location.latitude != 0.0 && location.longitude != 0.0 &&
                location.accuracy <= MAX_ACCURACY && location != lastLocation.get()
    }

    /**
     * Cancelling the previous job means a newer fix replaces any still-running handling of the
     * older one.
     */
    private fun scheduleLocationUpdate(location: Location?) {
        locationUpdateJob?.cancel()
        locationUpdateJob = scope.launch(Dispatchers.IO) {
            onLocationChangedContinuation(location, this@LocationMonitorImpl)
        }
    }

    /**
     * Accepting a fix ends any error handling that checkState started. It then updates every
     * location field, and only lastLocationInfo carries the smoothed bearing.
     */
    private fun processValidLocation(location: Location) {
        providerCheckJob?.cancel()
        providerCheckJob = null

        locationTimeoutJob?.cancel()
        locationTimeoutJob = null

        val previousLocation = lastLocation.get()
        // Without a previous fix there is nothing to measure from, so the provider's own bearing
        // is used.
        val bearing = if (previousLocation != null) smoothBearing(previousLocation, location) else location.bearing

        lastSpeed.set(location.speed)
        lastLocation.set(location)
        lastRawLocation.set(location)
        lastLocationInfo.set(GeoLocation(location.latitude, location.longitude, location.speed, bearing))
    }

    internal fun toLocationInfo(location: Location): GeoLocation {
        return GeoLocation(
            location.latitude,
            location.longitude,
            location.speed,
            location.bearing
        )
    }

    /**
     * Built from the raw fix with the provider's bearing, so it can answer before any fix has
     * passed validation.
     */
    override fun getFallbackPoint(): GeoLocation? = lastRawLocation.get()?.let { toLocationInfo(it) }

    override fun getDriverSettings(): LocationStatus = locationStatus.get()

    /**
     * Safe to call repeatedly because the flags guard receiver registration and fallback creation.
     * Each call still replaces the main provider and the ticker.
     */
    override fun setMode(mode: Byte?) {
        if (!receiverRegistered) {
            context.registerReceiver(locationReceiver, IntentFilter(PROVIDERS_CHANGED))
            receiverRegistered = true
        }

        if (lastRawLocation.get() == null && fallbackProvider == null) {
            val networkProvider = NetworkLocationMonitor(context, fixCallback, fixCallback)
            scope.launch(Dispatchers.Main) {
                networkLocationInitContinuation(networkProvider)
            }
            fallbackProvider = networkProvider
        }

        if (mode != null) {
            providerMode = mode
        }

        // MODE_AUTO alternates against the last effective mode: GPS yields fused, and any other
        // mode yields GPS.
        val effectiveMode = if (providerMode == MODE_AUTO) {
            if (locationStatus.get().mode == MODE_GPS) MODE_FUSED else MODE_GPS
        } else {
            providerMode
        }

        locationStatus.set(locationStatus.get().copy(mode = effectiveMode))

        val onConnected: (Location?) -> Unit = { location ->
            hiveBus.post(BusLocationProviderConnected(location))
            location?.let { toLocationInfo(it) }
            statusFlowInternal.tryEmit(LocationEvent.Connected())
        }

        val onChanged: (Location?) -> Unit = { location ->
            scheduleLocationUpdate(location)
        }

        val newProvider: BaseLocationMonitor = if (effectiveMode == MODE_GPS) {
            GpsLocationMonitor(context, onConnected, onChanged)
        } else {
            FusedLocationMonitor(context, onConnected, onChanged)
        }

        // The restart is announced only when an existing provider is replaced, not on the first
        // start.
        if (provider != null) {
            hiveBus.post(BusLocationProviderRestart(effectiveMode))
            statusFlow.tryEmit(LocationEvent.ProviderRestarted())
            provider?.stopUpdates()
        }

        newProvider.startUpdates()
        provider = newProvider

        flowJob?.cancel()
        flowJob = null

        // The old ticker was cancelled just above, so only one collector calls checkState.
        flowJob = TimeUtils.sessionTimeFlow
            .onEach {
                checkState()
            }
            .launchIn(scope)
    }

    override fun getLatLng(): LatLng? {
        val location: Location? = lastLocation.get()
        return if (location == null) null else LatLng(location!!.latitude, location!!.longitude)
    }

    /**
     * Converts m/s to km/h after truncating to whole m/s: 12.9 m/s becomes 12, then 12 * 3600 /
     * 1000 = 43.
     */
    @Suppress("MagicNumber")
    override val speedKmh: Int
        get() = lastSpeed.get().toInt() * 3600 / 1000

    override fun getLocationPoint(): GeoLocation? = lastLocationInfo.get()

    override fun getLastLocation(): Location? = lastLocation.get()

    override fun getEvents(): MutableSharedFlow<LocationEvent> = statusFlowInternal

    /**
     * unregisterReceiver throws if the receiver is not registered, so this expects an earlier
     * setMode. Only child coroutines are cancelled, which leaves the scope usable by a later
     * setMode.
     */
    override fun stopLocationProvider() {
        context.unregisterReceiver(locationReceiver)
        receiverRegistered = false
        provider?.stopUpdates()
        provider = null
        fallbackProvider?.stopUpdates()
        fallbackProvider = null
        providerCheckJob?.cancel()
        providerCheckJob = null
        locationTimeoutJob?.cancel()
        locationTimeoutJob = null
        scope.coroutineContext.cancelChildren()
        lastLocationInfo.set(null)
        lastLocation.set(null)
        lastRawLocation.set(null)
        lastSpeed.set(0F)
        attemptCount = 0
    }

    val statusFlowInternal: MutableSharedFlow<LocationEvent> get() = statusFlow

    override fun isTracking(): Boolean {
        // Below API 28 this reads the secure location mode setting, where any nonzero value means
        // on. From API 28 it asks LocationManager and returns false if the service is missing.
        return if (Build.VERSION.SDK_INT < 28) {
            Settings.Secure.getInt(context.contentResolver, LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF) != 0
        } else {
            (context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager)?.isLocationEnabled
                ?: false
        }
    }

    override fun isGpsEnabled(): Boolean {
        // Above API 28 the check is for background location permission; otherwise it is for fine
        // location.
        val permission =
            if (Build.VERSION.SDK_INT > 28) Manifest.permission.ACCESS_BACKGROUND_LOCATION
            else Manifest.permission.ACCESS_FINE_LOCATION

        val statusActivity = ContextCompat.checkSelfPermission(context, permission)

        return statusActivity == PackageManager.PERMISSION_GRANTED
    }

    override fun distanceBetween(
        startLatitude: Double,
        startLongitude: Double,
        endLatitude: Double,
        endLongitude: Double,
    ): Float {
        // Location.distanceBetween writes the distance in meters to results[0]; one slot is enough
        // because no bearings are requested.
        val results = FloatArray(1)
        Location.distanceBetween(
            startLatitude,
            startLongitude,
            endLatitude,
            endLongitude,
            results,
        )
        return results[0]
    }

    companion object {
        /**
         * Largest allowed gap in milliseconds between the last fix time and TimeUtils.sessionTime.
         */
        private const val BAD_TIME: Long = 10_000L
        /**
         * Accuracy limit in meters used by isValidLocation.
         */
        private const val MAX_ACCURACY: Float = 100F
        private const val LOCATION_MODE: String = "location_mode"
        /**
         * Same action string as LocationManager.PROVIDERS_CHANGED_ACTION.
         */
        private const val PROVIDERS_CHANGED: String = "android.location.PROVIDERS_CHANGED"
        /**
         * Values stored both in providerMode and in the status mode.
         */
        private const val MODE_GPS: Byte = 0
        private const val MODE_FUSED: Byte = 1
        private const val MODE_AUTO: Byte = 2
    }

    /**
     * On a provider change, posts the enabled state and emits ProviderEnabled or ProviderDisabled.
     * If location was turned off while a fix was held, it also drops the fix and reports it as
     * bad.
     */
    inner class LocationReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            scope.launch {
                val isEnabled: Boolean = isTracking()
                hiveBus.post(BusLocationStatus(isEnabled))

                val event: LocationEvent =
                    if (isEnabled) LocationEvent.ProviderEnabled else LocationEvent.ProviderDisabled
                statusFlowInternal.emit(event)

                if (lastLocation.get() != null && !isEnabled) {
                    lastLocation.set(null)
                    hiveBus.post(BusLocationNewBad())
                    statusFlowInternal.emit(LocationEvent.BadLocationEvent)
                }
            }
        }
    }
}
