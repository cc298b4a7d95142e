/*
 * Drives the push receiver service directly and checks the notifications it posts and how it
 * registers device tokens. shown reduces every posted notification to a set of title and text
 * pairs, so order and repeats are ignored. The token tests first set the Firebase token through
 * firebaseToken. They then call onNewToken and compare the stored device token with the tokens
 * registered on the test server.
 */
package com.pi.rawfood

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.pi.rawfood.main.LandingActivity
import com.pi.rawfood.manager.PreferencesManager
import com.pi.rawfood.pushnotifications.PushNotificationsReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class PushTest : AppTestBase() {

    /**
     * Built lazily, so the service is created on first use within each test.
     */
    private val receiver by lazy { Robolectric.buildService(PushNotificationsReceiver::class.java).create().get() }

    private fun shown() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        .map { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() to it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() }
        .toSet()

    /** The Firebase stand-in hands out the token kept in its preferences. */
    private fun firebaseToken(token: String) {
        app.getSharedPreferences("firebase_instance_id", Context.MODE_PRIVATE).edit().putString("token", token).commit()
    }

    @Test
    fun messagePostsNotificationThatOpensTheLanding() {
        // A message with a title and body posts one notification on the general channel, and
        // tapping it opens the landing.
        receiver.onMessageReceived(RemoteMessage(RemoteMessage.Notification("Fresh recipes", "Three new salads")))
        assertEquals(setOf("Fresh recipes" to "Three new salads"), shown())
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("general", notification.channelId)
        // The content PendingIntent's saved intent must target LandingActivity.
        assertEquals(LandingActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun dataPayloadIsShownUnderTheAppNameAndEmptyMessagesShowNothing() {
        // A data message with a payload key is shown with the app name as its title; a data
        // message without that key and a notification without a body post nothing, so the set
        // holds one pair.
        receiver.onMessageReceived(RemoteMessage(data = mapOf("payload" to "A new book is out")))
        receiver.onMessageReceived(RemoteMessage(data = mapOf("other" to "ignored")))
        receiver.onMessageReceived(RemoteMessage(RemoteMessage.Notification("Title only", null)))
        assertEquals(setOf("Raw Recipes" to "A new book is out"), shown())
    }

    @Test
    fun newTokenRegistersTheDevice() {
        firebaseToken("push-first")
        receiver.onNewToken("push-first")
        // Registration runs in the background, so the test waits for the stored token to change.
        waitFor { PreferencesManager.deviceToken.get() == "push-first" }
        assertTrue("push-first" in TestServer.server.deviceTokens)
    }

    @Test
    fun changedTokenLogsTheOldOutAndUnchangedSendsNothing() {
        firebaseToken("push-kept")
        PreferencesManager.deviceToken.set("push-kept")
        // The stored token already equals the new one, so nothing is sent and this token never
        // reaches the server.
        receiver.onNewToken("push-kept")
        idle()

        // A device registered earlier under another token.
        PreferencesManager.deviceToken.set("push-old")
        TestServer.server.deviceTokens += "push-old"
        firebaseToken("push-new")
        // Once the stored token has switched, the new token is registered and the old one is
        // removed from the server.
        receiver.onNewToken("push-new")
        waitFor { PreferencesManager.deviceToken.get() == "push-new" }
        val tokens = TestServer.server.deviceTokens
        assertTrue("push-new" in tokens)
        assertFalse("push-old" in tokens)
        assertFalse("push-kept" in tokens)
    }
}
