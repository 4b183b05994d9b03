/*
 * Router for the driver service. It opens the read-news screen and, through companion methods that
 * Java can call statically, posts high-priority notifications. Both notification methods follow
 * the same path: they take Navigation.appContext, make sure the shared channel exists and build a
 * MainActivity intent whose extras say what to show. They then wrap that intent in a PendingIntent
 * and post the result. Direct notifications use an id from the caller and request code 0.
 * New-order notifications use orderId as both the request code and the notification id, so each
 * order gets its own entry and its own tap target.
 */
package ru.aldera.hivetaxidriverapp.ribs.driverservice

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.hivetaxi.driver.mayshahrisabz.R

import app.driverservice.DriverServiceComponent
import app.driverservice.DriverServiceInteractor

import news.CarFleetNewsItem

import app.rib.api.BaseRouter

import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity
import ru.aldera.hivetaxidriverapp.ribs.readnews.ReadNewsRouter

class DriverServiceRouter(component: DriverServiceComponent) :
    BaseRouter<DriverServiceInteractor, DriverServiceComponent>(component) {
    fun openReadNews(readItems: List<CarFleetNewsItem>) {
        // Runs before the new router is built, so an earlier router with the "ReadNewsRouter" tag
        // is taken off first.
        Navigation.removeRouterByTag("ReadNewsRouter")
        component.let {
            // The read items go into the component's builder. The resulting router gets its
            // interactor wired and is pushed with false, unlike the service router, which is
            // pushed with true.
            ReadNewsRouter(it.builder.setReadItems(readItems).build()).let { readNewsRouter ->
                readNewsRouter.interactor.setRouter(readNewsRouter)
                Navigation.push(readNewsRouter, false)
            }
        }
    }

    companion object {
        /**
         * This id differs from the channel the service uses for its foreground notification, so
         * these alerts are not tied to that channel's low importance.
         */
        private const val NOTIFICATION_CHANNEL_ID = "hivetaxi-driver-default"
        private const val NOTIFICATION_GROUP_GENERIC = "NotificationGroupNotification"
        private const val NOTIFICATION_GROUP_NEW_ORDERS = "NotificationGroupNewOrders"

        /**
         * Called before every notify. Creating a channel that already exists does not change the
         * importance it was first given.
         */
        private fun createChannel(
            notificationManager: NotificationManagerCompat,
            context: Context,
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(
                    NotificationChannel(
                        NOTIFICATION_CHANNEL_ID,
                        context.getString(R.string.notifications_channel_name),
                        NotificationManager.IMPORTANCE_HIGH,
                    ),
                )
            }
        }

        @JvmStatic
        fun showDirectNotification(
            notificationId: Int,
            notificationText: String,
        ) {
            val context = Navigation.appContext
            val notificationManager = NotificationManagerCompat.from(context)

            createChannel(notificationManager, context)

            val launchIntent =
                Intent(context, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // MainActivity reads "kind" to recognise this launch and "text" to get the
                    // message.
                    putExtra("kind", "direct-notification")
                    putExtra("text", notificationText)
                }
            // Request code 0 and the same intent for every call mean all direct notifications
            // share one PendingIntent. FLAG_UPDATE_CURRENT replaces its extras, so tapping an
            // older notification delivers the newest text.
            val backIntent =
                PendingIntent.getActivity(
                    context,
                    0,
                    launchIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
                )

            val contentTitle = context.getString(R.string.read_news_type_push)
            NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID).apply {
                setSmallIcon(R.drawable.ic_notification)
                setContentTitle(contentTitle)
                // BigTextStyle shows the whole text when the notification is expanded.
                // setContentText supplies the collapsed line.
                setStyle(NotificationCompat.BigTextStyle().bigText(notificationText))
                setContentText(notificationText)
                setTicker(contentTitle)
                setAutoCancel(true)
                setContentIntent(backIntent)
                priority = NotificationCompat.PRIORITY_HIGH
                // Grouping is applied only from API 24.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) setGroup(NOTIFICATION_GROUP_GENERIC)
            }.let {
                // Posting again with the same notificationId replaces the earlier notification
                // instead of adding one.
                notificationManager.notify(notificationId, it.build())
            }
        }

        @JvmStatic
        fun showNewOrderNotification(
            orderId: Long,
            from: String?,
            distance: String?,
            citiesList: String?,
        ) {
            val context = Navigation.appContext
            val notificationManager = NotificationManagerCompat.from(context)

            createChannel(notificationManager, context)

            val launchIntent =
                Intent(context, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtra("orderId", orderId)
                    // The action and the orderId extra tell MainActivity which order to show.
                    action = "ACTION_SHOW_INFO_ORDER"
                }

            val backIntent =
                PendingIntent.getActivity(
                    context,
                    orderId.toInt(),
                    launchIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
                )

            val contentTitle = context.getString(R.string.new_order)
            // With from = null the first line falls back to the default address-point string.
            val firstLine = from ?: context.getString(R.string.WS_o_a_adress_point_default)
            // For example, distance "3.2" gives "3.2 " followed by the km string. A null distance
            // gives the not-available string, a space and the km string.
            val distancePart = distance?.let { it + " " + context.getString(R.string.km) }
                ?: (context.getString(R.string.not_available) + " " + context.getString(R.string.km))
            // The result is the first line, a newline, the distance part, three spaces, and then
            // citiesList, or nothing when citiesList is null.
            val secondLine = firstLine + "\n" + distancePart + "   " + (citiesList ?: "")
            NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID).apply {
                setSmallIcon(R.drawable.ic_notification)
                setContentTitle(contentTitle)
                setStyle(NotificationCompat.BigTextStyle().bigText(secondLine))
                setContentText(secondLine)
                setTicker(contentTitle)
                setAutoCancel(true)
                setContentIntent(backIntent)
                priority = NotificationCompat.PRIORITY_HIGH
                // DEFAULT_ALL asks for default sound, vibration and lights. Direct notifications
                // do not set this. From API 26 the channel settings apply instead.
                setDefaults(Notification.DEFAULT_ALL)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) setGroup(NOTIFICATION_GROUP_NEW_ORDERS)
            }.let {
                // The same truncated orderId is used, so a repeat for the same order replaces its
                // notification.
                notificationManager.notify(orderId.toInt(), it.build())
            }
        }
    }
}
