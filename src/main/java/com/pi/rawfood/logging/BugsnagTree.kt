/*
 * Forwards Timber log calls to Bugsnag, reporting only INFO, WARN and ERROR entries that carry a
 * throwable and setting the Bugsnag severity to match the log priority. Entries without a
 * throwable, and all other priorities, are dropped, and the tag and message are never sent.
 */
package com.pi.rawfood.logging

import android.util.Log
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Severity
import timber.log.Timber

class BugsnagTree : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        when (priority) {
            Log.INFO -> {
                if (t != null) {
                    Bugsnag.notify(t) {
                        it.severity = Severity.INFO
                        // Returning true from the callback lets the report be sent.
                        return@notify true
                    }
                }
            }
            Log.WARN -> {
                if (t != null) {
                    Bugsnag.notify(t) {
                        it.severity = Severity.WARNING
                        return@notify true
                    }
                }
            }
            Log.ERROR -> {
                if (t != null) {
                    Bugsnag.notify(t) {
                        it.severity = Severity.ERROR
                        return@notify true
                    }
                }
            }
        }
    }
}
