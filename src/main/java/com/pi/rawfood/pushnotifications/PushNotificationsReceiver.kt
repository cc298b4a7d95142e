/*
 * Handles Firebase Cloud Messaging callbacks. A refreshed token triggers backend registration
 * through updatePushNotificationsDevice. Each incoming message becomes a notification that opens
 * LandingActivity in a fresh task when tapped. The message text is the notification body, or
 * failing that the data entry under KEY_PAYLOAD. A message with neither is not shown.
 */
package com.pi.rawfood.pushnotifications

import android.app.PendingIntent
import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.pi.rawfood.R
import com.pi.rawfood.main.LandingActivity
import java.util.concurrent.atomic.AtomicInteger

class PushNotificationsReceiver : FirebaseMessagingService() {

    companion object {
        const val KEY_PAYLOAD = "payload"

        /**
         * This counter is shared across all messages in the process and seeded from the clock.
         * incrementAndGet gives each message a new id.
         */
        private val PUSH_ID = AtomicInteger(System.currentTimeMillis().toInt() / 1000)
    }

    override fun onNewToken(refreshedToken: String) {
        super.onNewToken(refreshedToken)
        updatePushNotificationsDevice()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val id = PUSH_ID.incrementAndGet()
        val intent = Intent(this, LandingActivity::class.java).setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
        // The notification id doubles as the request code, so each PendingIntent stays distinct.
        // FLAG_ONE_SHOT lets it fire only once.
        val pendingIntent = PendingIntent.getActivity(
            this, id, intent, PendingIntent.FLAG_ONE_SHOT
        )
        val title = remoteMessage.notification?.title ?: getString(R.string.app_name)
        val message = remoteMessage.notification?.body ?: remoteMessage.data[KEY_PAYLOAD]

        message?.let {
            val notificationHandler = NotificationChannelHandler(this)
            val notificationBuilder = notificationHandler.getNotificationBuilder(
                it, title,
                NotificationChannelHandler.CHANNEL_DEFAULT
            ).setContentIntent(pendingIntent)

            notificationHandler.notify(id, notificationBuilder)
        }
    }
}
