/*
 * Hosts the chat screen and raises new-message notifications. The router builds the view with its
 * interactor as the ChatActions it calls, and it pops itself on back. The companion function needs
 * no router instance because it uses the application context held by Navigation. Tapping its
 * notification opens MainActivity.
 */
package ru.aldera.hivetaxidriverapp.ribs.chat

import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.binding.ChatBinding
import app.chat.factory.ChatActions
import app.chat.factory.ChatComponent
import app.chat.factory.ChatInteractor
import com.hivetaxi.driver.mayshahrisabz.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity

class ChatRouter(
    component: ChatComponent,
) : BaseViewRouter<ChatView, ChatActions, ChatInteractor, ChatComponent>(component) {

    override fun createView(parentViewGroup: ViewGroup): ChatView {

        val binding = ChatBinding.inflate(

            LayoutInflater.from(parentViewGroup.context),

            parentViewGroup,

            )

        // The interactor is cast to ChatActions, which receives the view's send, resend and
        // navigation requests.
        val view = ChatView(
            binding = binding,
            viewModel = interactor as ChatActions,
            context = parentViewGroup.context,
        )

        return view

    }

    override fun keepsState(): Boolean {

        Navigation.popRouter(this, true)

        return true

    }


    companion object {

        fun showNewMessageNotification(
            orderId: Long,
        ) {

            // строим уведомление

            val appContext = Navigation.appContext

            val notificationManager = NotificationManagerCompat.from(appContext)

            // Notification channels exist only from API 26. Creating a channel with an id that
            // already exists does not add a second one, so calling this for every message keeps a
            // single channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                notificationManager.createNotificationChannel(
                    NotificationChannel(
                        NOTIFICATION_CHANNEL_ID,
                        appContext.getString(R.string.notifications_channel_name),
                        NotificationManagerCompat.IMPORTANCE_HIGH,
                    )
                )

            }


            val showIntent = Intent(
                appContext,
                MainActivity::class.java,
            )

            // NEW_TASK is required because the activity is started from the application context
            // rather than from an activity. CLEAR_TOP brings back an existing MainActivity by
            // removing the activities above it.
            showIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

            showIntent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK,
            )


            // Request code 0 with FLAG_UPDATE_CURRENT makes every chat notification share one
            // PendingIntent, which is refreshed each time.
            val showPendingIntent = PendingIntent.getActivity(
                appContext,
                0,
                showIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
            )


            // Auto-cancel removes the notification when it is tapped. DEFAULT_ALL and
            // PRIORITY_HIGH set sound, vibration and priority on versions before channels, where
            // channel importance does not apply.
            val notification = NotificationCompat
                .Builder(
                    appContext,
                    NOTIFICATION_CHANNEL_ID,
                )
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(appContext.getString(R.string.notifications_new_chat_message))
                .setStyle(NotificationCompat.BigTextStyle()
                    .bigText(appContext.getString(R.string.notifications_new_chat_message_from_client))
                )
                .setContentText(appContext.getString(R.string.notifications_new_chat_message_from_client))
                .setAutoCancel(true)
                .setContentIntent(showPendingIntent)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .build()


            // выдаём уведомление

            notificationManager.notify(

                NOTIFICATION_CHANNEL_ID_INT + (orderId.toInt()),

                notification,
            )

        }

        private const val NOTIFICATION_CHANNEL_ID = "hivetaxi-driver-default"

        /**
         * Base for notification ids. Order 5 gets id 906, so a newer message for the same order
         * replaces the earlier notification, while different orders get separate ones.
         */
        private const val NOTIFICATION_CHANNEL_ID_INT = 901

    }

}
