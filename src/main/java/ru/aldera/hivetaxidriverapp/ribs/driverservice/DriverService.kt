/*
 * A service that runs in the foreground and also manages a floating window. On creation it builds
 * a DriverServiceRouter from the app component, attaches that router's interactor and pushes the
 * router onto Navigation. When a start intent has no "appIdParent" extra, including the null
 * intent a sticky restart delivers, the service posts a persistent notification and moves itself
 * to the foreground. When the extra is present, "enabledWindowTaximetr" decides whether a
 * FloatingWindow is shown again or closed. onDestroy closes any window and removes the router by
 * its tag.
 */
package ru.aldera.hivetaxidriverapp.ribs.driverservice

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Color
import android.os.Binder
import android.os.Build

import androidx.core.app.NotificationCompat

import com.hivetaxi.driver.mayshahrisabz.R

import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity
import ru.aldera.hivetaxidriverapp.ribs.window.FloatingWindow

class DriverService : Service() {
    /**
     * Set only in the appIdParent branch of onStartCommand. It is held so that a later start or
     * onDestroy can dismiss the window before the reference is dropped.
     */
    private var quanetroWindow: FloatingWindow? = null

    /**
     * Each bind gets a new plain Binder that exposes no custom interface.
     */
    override fun onBind(intent: Intent?) = Binder()

    override fun onCreate() {
        super.onCreate()

        val app = application as App
        val driverServiceComponent = app.component.createBuilder().build()
        // The interactor gets its router before onAttach runs. The router is then pushed, and
        // onDestroy later looks it up by the "DriverServiceRouter" tag.
        DriverServiceRouter(driverServiceComponent).let { router ->
            router.interactor.setRouter(router)
            router.interactor.onAttach()
            Navigation.push(router, true)
        }
    }

    override fun onDestroy() {
        quanetroWindow?.dismiss()
        quanetroWindow = null
        // If no router with that tag is found, nothing is removed.
        Navigation.findRouter("DriverServiceRouter")?.let { Navigation.removeRouter(it) }
        super.onDestroy()
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int,
    ): Int {
        // A missing extra and a null intent both give false.
        val displayWindowQuanetro = intent?.getBooleanExtra("enabledWindowTaximetr", false) ?: false
        val appIdParent = intent?.getStringExtra("appIdParent")

        // START_STICKY restarts pass a null intent, which lands in this branch and reposts the
        // foreground notification.
        if (appIdParent == null) {
            val notificationIntent = Intent(this, MainActivity::class.java)
            // NEW_TASK is needed because the activity is started from a service context. CLEAR_TOP
            // brings an existing MainActivity forward and closes the activities above it.
            notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            // Request code 0 with FLAG_UPDATE_CURRENT makes every start reuse and update the same
            // PendingIntent.
            val pendingIntent =
                PendingIntent.getActivity(
                    this,
                    0,
                    notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                )

            val name = getString(R.string.app_name)
            val NOTIFICATION_CHANNEL_ID = "com.hivetaxi.driver.mayshahrisabz"
            // Channels exist only from API 26. On older versions the builder ignores the channel
            // id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel =
                    NotificationChannel(NOTIFICATION_CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW)
                channel.enableLights(true)
                channel.lightColor = Color.RED
                channel.setShowBadge(true)
                channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                manager?.createNotificationChannel(channel)
            }
            val notificationBuilder = NotificationCompat.Builder(applicationContext, NOTIFICATION_CHANNEL_ID)
            val notification: Notification =
                notificationBuilder
                    .setContentTitle(getResources().getString(R.string.app_name))
                    .setSound(null)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentIntent(pendingIntent)
                    .build()
            // FLAG_NO_CLEAR keeps the notification from being removed when the user clears all
            // notifications.
            notification.flags =
                notification.flags or Notification.FLAG_NO_CLEAR

            // From API 29 the call declares the location foreground-service type. Earlier versions
            // use the two-argument form. Both branches use id 101, so repeated starts update one
            // notification.
            if (Build.VERSION.SDK_INT >= 29) { // 29 - Build.VERSION_CODES.Q
                startForeground(
                    101,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION,
                )
            } else {
                startForeground(101, notification)
            }
        } else {
            if (displayWindowQuanetro) {
                // An existing window is dismissed before a new one is created, so repeated starts
                // with the flag set leave at most one window.
                quanetroWindow?.dismiss()
                quanetroWindow = FloatingWindow(this).also { it.show(appIdParent) }
            } else {
                // Nothing happens when no window is open.
                quanetroWindow?.let {
                    it.dismiss()
                    quanetroWindow = null
                }
            }
        }
        return START_STICKY
    }
}
