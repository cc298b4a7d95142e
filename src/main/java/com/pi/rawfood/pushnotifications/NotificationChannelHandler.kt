/*
 * Wraps a Context to build and post notifications on one default channel. Constructing it
 * registers that channel on Android O and later, so an instance must exist before its builders are
 * posted. getNotificationBuilder returns a styled builder that callers may extend, and notify
 * builds it and posts it through the NotificationManager, which is fetched lazily.
 */
package com.pi.rawfood.pushnotifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.pi.rawfood.R

class NotificationChannelHandler(ctx: Context) : ContextWrapper(ctx) {

    companion object {
        const val CHANNEL_DEFAULT = "general"
    }

    private val manager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    init {
        // Channels exist only from API 26. On older versions nothing is created, and
        // NotificationCompat ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.channel_title)
            val channel = NotificationChannel(CHANNEL_DEFAULT, name, NotificationManager.IMPORTANCE_DEFAULT)
            manager.createNotificationChannels(arrayListOf(channel))
        }
    }

    /**
     * The title defaults to the app name and the channel to CHANNEL_DEFAULT. Auto-cancel dismisses
     * the notification once it is tapped.
     */
    fun getNotificationBuilder(
        message: String, title: String = getString(R.string.app_name),
        channelId: String = CHANNEL_DEFAULT
    ): NotificationCompat.Builder {
        return NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(message)
            .setTicker(message)
            .setAutoCancel(true)
            .setColor(ContextCompat.getColor(this, R.color.notificationYellow))
    }

    /**
     * Posting again with the same id replaces the notification already shown under that id.
     */
    fun notify(id: Int, notification: NotificationCompat.Builder) {
        manager.notify(id, notification.build())
    }
}
