/*
 * Holds the application-wide dependency component and drives the driver session lifecycle.
 * onCreate builds the component once, then checks Google Play services; when they are missing it
 * shows a toast, calls stopSession and skips all later setup, including the security provider
 * update, Crashlytics logging and startup initializers. startSession and stopSession share the
 * running flag and the wake lock: start does nothing while a session runs or when no organization
 * package is known, and stop tears down the subsystems that start began, plus service, navigation,
 * notifications and driver state. The companion exposes the singleton, which is set in the
 * constructor and so is readable before onCreate runs.
 */
package ru.aldera.hivetaxidriverapp

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.PowerManager
import android.os.StrictMode
import android.util.Log
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.hivetaxi.driver.mayshahrisabz.R
import app.di2.AppComponent
import app.di2.ComponentBuilderProvider
import app.startup.StartupInitializer
import app.ui.util.TimeUtils
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.domain.quanetro.QuanetroRepository
import ru.aldera.hivetaxidriverapp.ribs.driverservice.DriverService
import timber.log.Timber
import java.io.File

class App : Application() {

    companion object {
        /**
         * Assigned in the init block; reading it before any App is constructed throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: App

        /**
         * True from the end of a successful startSession until the next stopSession; only App can
         * change it.
         */
        var running = false
            private set

        /**
         * Re-checked on every read against the fine-location permission, and needs instance to be
         * set.
         */
        val IS_PERMISSIONS_GRANTED: Boolean
            get() = ContextCompat.checkSelfPermission(instance, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    init {
        instance = this
    }

    /**
     * Built once in onCreate; the isInitialized check there keeps a component that is already set.
     */
    lateinit var component: AppComponent
        private set

    @SuppressLint("InvalidWakeLockTag")
    fun startSession() {
        if (running) return

        // Without an organization package the session does not start and running stays false, so a
        // later call can try again.
        val organizationPackage = component.apiProvider.centralLoginHelper.organizationPackage ?: return

        val connector = component.locationMonitor

        // Maps the stored setting to a provider mode: 0 and 1 pass through, and any other value,
        // e.g. 5 or -1, becomes 2.
        val geoProviderMode = when (component.sessionStore.geolocation) {
            0 -> 0
            1 -> 1
            else -> 2
        }

        connector.setMode(geoProviderMode.toByte())
        component.repository.start()
        component.storage.start()
        component.apiProvider.webSocket.connect()

        TimeUtils.restartSyncTimer()
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager?
        if (powerManager != null) wakeLock = powerManager.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            "FLEET DRIVER LOCK"
        )
        // The timeout is 10 * 60 * 1000 = 600000 ms, so the system releases the lock after ten
        // minutes even without stopSession; it is only acquired when a power service was found.
        wakeLock?.acquire(10 * 60 * 1000L)
        // Set last, so an exception in any start step above leaves running false.
        running = true
    }

    fun stopSession() {
        if (!running) return
        // Cleared before teardown, so a second call during teardown returns at once.
        running = false
        stopService(Intent(this, DriverService::class.java))
        Navigation.clearAll()
        NotificationManagerCompat.from(applicationContext).cancelAll()
        component.apiProvider.webSocket.disconnect()
        component.apiProvider.centralLoginHelper.reset()
        component.apiProvider.clear()
        component.storage.stop()
        component.driverState.reset()
        component.locationMonitor.stopLocationProvider()
        component.repository.stop()
        TimeUtils.stopSync()
        // release throws when the lock is no longer held, e.g. after its ten-minute timeout; the
        // exception is only printed.
        try {
            wakeLock?.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Null until startSession obtains the power service.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    @JvmField
    var selectedFleetId: Long? = null

    private var tracker: Tracker? = null

    /**
     * Synchronized, so concurrent first reads create one tracker, with exception reporting on, and
     * every later read returns it.
     */
    @get:Synchronized
    val tracker2: Tracker
        get() {
            if (tracker == null) {
                val analytics = GoogleAnalytics.getInstance(this)
                tracker = analytics.newTracker("UA-00000000-0")
                tracker!!.enableExceptionReporting(true)
            }
            return tracker!!
        }

    override fun onCreate() {
        // Permits all operations on the main thread for the whole process, including the disk work
        // done during setup below.
        StrictMode.setThreadPolicy(
            StrictMode.ThreadPolicy.Builder()
                .permitAll().build()
        )

        // Builds the component from the application context before anything below reads it.
        if (!::component.isInitialized) {
            ComponentBuilderProvider.create().run {
                setContext(applicationContext)
                component = build()
            }
        }

        QuanetroRepository.initialize()

        super.onCreate()

        val isPlayServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)

        if (isPlayServicesAvailable != ConnectionResult.SUCCESS) {
            Toast.makeText(this, R.string.fg_error_google, Toast.LENGTH_SHORT).show()
        }

        // Without Play services the rest of setup is skipped; stopSession returns immediately here
        // unless a session is already running.
        if (isPlayServicesAvailable != ConnectionResult.SUCCESS) {
            stopSession()
            return
        }

        // Updates the security provider through Play services; both failure types are printed and
        // startup continues.
        try {
            ProviderInstaller.installIfNeeded(applicationContext)
        } catch (e: GooglePlayServicesRepairableException) {
            e.printStackTrace()
        } catch (e: GooglePlayServicesNotAvailableException) {
            e.printStackTrace()
        }

        // On API 24 and above, replaces the VM policy with an empty one that detects nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        }

        // From here on, errors logged through Timber are also sent to Crashlytics.
        Timber.plant(CrashlyticsTree())

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        // Tags crash reports with the stored identity only when one exists.
        component.preferences.identity
            ?.let { userId ->
                FirebaseCrashlytics.getInstance().setUserId(
                    userId
                )
            }

        StartupInitializer.initialize(this)

        // Deletes ZoomTables.data once; the "fixed" flag in this preferences file stops later
        // launches from deleting it again.
        val prefs = getSharedPreferences("google_bug_154855417", MODE_PRIVATE)
        if (!prefs.contains("fixed")) {
            File(filesDir, "ZoomTables.data")
                .delete()
            prefs.edit()
                .putBoolean("fixed", true)
                .apply()
        }
    }

    private class CrashlyticsTree : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (priority == Log.ERROR) {
                // Without a throwable, records a RuntimeException whose message is an optional tag
                // line followed by the message, e.g. tag "Net" and message "timeout" give "TAG:
                // Net\ntimeout"; other priorities are dropped.
                val ex = t ?: RuntimeException(
                    (if (tag != null) "TAG: $tag\n" else "") + message
                )
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        }
    }
}
