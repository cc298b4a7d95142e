/*
 * Keeps the backend's copy of this device's push token in step with Firebase. The current Firebase
 * token is compared with the one stored in preferences. When they differ, the old token is logged
 * out before the new one is registered, or the new one is registered directly. The stored token
 * changes only after the matching server call succeeds, so a failed call leaves the old value for
 * the next check to compare against.
 */
package com.pi.rawfood.pushnotifications

import com.google.firebase.iid.FirebaseInstanceId
import com.pi.rawfood.manager.PreferencesManager
import com.pi.rawfood.network.NetworkInstance
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

// Registers the current push token, replacing a previously stored one if it changed.
fun updatePushNotificationsDevice() {
    with(FirebaseInstanceId.getInstance()) {
        instanceId.addOnSuccessListener {
            val currentToken = it.token
            val previousToken: String = PreferencesManager.deviceToken.get()
            if (previousToken != currentToken) {
                when {
                    // A blank stored token means the device was never registered. If both tokens
                    // are blank, nothing happens. For example, stored "a" and current "b" lead to
                    // modifyDevice("a", "b").
                    previousToken.isNotBlank() -> modifyDevice(previousToken, currentToken)
                    currentToken.isNotBlank() -> registerDevice(currentToken)
                }
            }
        }
    }
}

fun modifyDevice(previousToken: String, currentToken: String?) {
    NetworkInstance.API.logoutOfNotifications(previousToken)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(
            onError = { Timber.e(it) },
            onSuccess = {
                PreferencesManager.deviceToken.delete()
                currentToken?.let { registerDevice(it) }
            }
        )
}

fun registerDevice(currentToken: String) {
    NetworkInstance.API.authorizeNotifications(currentToken)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(
            onError = { Timber.e(it) },
            onSuccess = {
                PreferencesManager.deviceToken.set(currentToken)
            }
        )
}
