// Stand-in for Firebase Cloud Messaging's RemoteMessage: an optional notification and a data map.
package com.google.firebase.messaging

class RemoteMessage(
    val notification: Notification? = null,
    val data: Map<String, String> = emptyMap()
) {
    class Notification(val title: String?, val body: String?)
}
