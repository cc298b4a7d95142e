// Stand-in for Firebase Instance ID: hands out this install's push token, a random id created once
// and kept in the app's own preferences.
package com.google.firebase.iid

import android.app.ActivityThread
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.UUID

class FirebaseInstanceId private constructor() {

    /** Already resolved; listeners hear the result on the main thread, as with the real Task. */
    val instanceId = InstanceIdTask()

    class InstanceIdTask internal constructor() {
        fun addOnSuccessListener(listener: (InstanceIdResult) -> Unit) = apply {
            Handler(Looper.getMainLooper()).post { listener(InstanceIdResult(token())) }
        }
    }

    class InstanceIdResult(val token: String)

    companion object {
        private val instance = FirebaseInstanceId()

        @JvmStatic
        fun getInstance() = instance

        private fun token(): String {
            val preferences = ActivityThread.currentApplication()
                .getSharedPreferences("firebase_instance_id", Context.MODE_PRIVATE)
            return preferences.getString("token", null)
                ?: UUID.randomUUID().toString().also { preferences.edit().putString("token", it).apply() }
        }
    }
}
