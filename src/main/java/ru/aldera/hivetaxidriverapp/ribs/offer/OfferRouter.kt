/*
 * Hosts the offer screen and posts a system notification for a new or automatic offer. The router
 * inflates the offer layout into an OfferView and always reports that it keeps state.
 * showNotification works only from the application context held by Navigation, so it can run with
 * no screen open. Every call uses the same channel and notification id, so each new offer replaces
 * the previous notification.
 */
package ru.aldera.hivetaxidriverapp.ribs.offer

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.binding.OfferBinding
import com.hivetaxi.driver.mayshahrisabz.R
import offer.OfferContract
import offer.OfferInteractorApi
import offer.OfferInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity

internal class OfferRouter(contract: OfferContract)
    : BaseViewRouter<OfferView, OfferInteractorApi, OfferInteractor, OfferContract>(contract) {

    override fun keepsState(): Boolean {
        return true
    }

    override fun createView(viewGroup: ViewGroup): OfferView {
        return OfferView(
            OfferBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup),
            viewModel as OfferInteractorApi,
            viewGroup.context
        )
    }

    companion object {
        /**
         * On Android 8 and later, the channel created below and the builder must use this same id
         * for the notification to be shown.
         */
        private const val CHANNEL_ID = "hivetaxi-driver-default"
        /**
         * Serves as both the notification id and the PendingIntent request code, so repeated calls
         * replace the same notification and reuse the same PendingIntent.
         */
        private const val NOTIFY_ID = 11
        @JvmStatic
        fun showNotification(
            address: String?,
            distance: String?,
            price: String?,
            isAutooffer: Boolean
        ) {
            val applicationContext = Navigation.appContext
            val notificationManager = NotificationManagerCompat.from(applicationContext)
            // Channels exist only from Android 8. This runs on every call, and creating a channel
            // with an id that already exists does not add a second channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    CHANNEL_ID,
                    applicationContext.getString(R.string.notifications_channel_name),
                    NotificationManager.IMPORTANCE_HIGH
                )
                notificationManager.createNotificationChannel(channel)
            }
            val intent = Intent(applicationContext, MainActivity::class.java)
            // Assigning flags clears any earlier ones. NEW_TASK is then added because the activity
            // is launched from the application context rather than from an activity.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val pendingIntent: PendingIntent = PendingIntent.getActivity(
                applicationContext,
                NOTIFY_ID,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val notificationTitle: String = if (isAutooffer) {
                applicationContext.getString(R.string.dialog_auto_offer_autooffer)
            } else {
                applicationContext.getString(R.string.order_confirm)
            }
            val notificationAddress = address
                ?: applicationContext.getString(R.string.WS_o_a_adress_point_default)
            val notificationDistance = if (distance != null) {
                distance + " " + applicationContext.getString(R.string.km)
            } else applicationContext.getString(R.string.not_available) + " " +
                    applicationContext.getString(R.string.km)
            // Example: with a null address, distance "3.2" and price "15", the message is the
            // default address string, a space and a newline, then "3.2 " plus the km string, three
            // spaces and "15". A null price leaves those three trailing spaces.
            val message = "$notificationAddress \n$notificationDistance   ${price ?: ""}"
            val notification: Notification = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(notificationTitle)
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                .setContentText(message)
                .setTicker(notificationTitle)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build()
            notificationManager.notify(NOTIFY_ID, notification)
        }
    }
}
