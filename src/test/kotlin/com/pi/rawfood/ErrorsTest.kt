/*
 * Checks how a screen reports errors, using PlaylistActivity as the host. showError with a message
 * and a CoordinatorLayout shows a snackbar with a dismiss action, while showError with a Throwable
 * opens a SimpleDialogFragment tagged "ERROR" whose message depends on the kind of exception. It
 * also checks that BugsnagTree passes to Bugsnag only info, warning and error logs that carry a
 * throwable, each at the matching severity.
 */
package com.pi.rawfood

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.OnErrorCallback
import com.bugsnag.android.Severity
import com.pi.general.SimpleDialogFragment
import com.pi.rawfood.logging.BugsnagTree
import com.pi.rawfood.videos.PlaylistActivity
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.junit.Assert.assertEquals
import org.junit.Test

class ErrorsTest : AppTestBase() {

    /**
     * Lazy, so the screen is launched on first use, after the base class has started the server.
     */
    private val screen by lazy { launch(PlaylistActivity::class.java) }

    /** Shows [error] without a coordinator and returns the message of the dialog it opened. */
    private fun dialogMessage(error: Throwable): String {
        screen.showError(error)
        idle()
        val dialog = screen.supportFragmentManager.findFragmentByTag("ERROR") as SimpleDialogFragment
        val message = (dialog.dialog as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()
        // Dismissing and idling clears the "ERROR" tag, so the next call finds its own dialog.
        dialog.dismiss()
        idle()
        return message
    }

    @Test
    fun errorShowsSnackbarOnCoordinatorOrDialogWithout() {
        val coordinator = screen.findViewById<CoordinatorLayout>(R.id.coordinator)
        screen.showError("Could not save", coordinator)
        idle()
        assertEquals("Could not save", coordinator.findViewById<TextView>(R.id.snackbar_text).text.toString())
        assertEquals(screen.getString(R.string.dismiss), coordinator.findViewById<TextView>(R.id.snackbar_action).text.toString())

        // An IOException that is not a connection failure gets the generic message.
        assertEquals(screen.getString(R.string.error_server_generic), dialogMessage(IOException("broken")))
    }

    @Test
    fun connectionFailuresGiveTheConnectionMessageOthersTheGenericOne() {
        val connection = screen.getString(R.string.error_connection)
        // Unknown host, refused connection and timeout all count as connection failures.
        assertEquals(connection, dialogMessage(UnknownHostException()))
        assertEquals(connection, dialogMessage(ConnectException()))
        assertEquals(connection, dialogMessage(SocketTimeoutException()))
        assertEquals(screen.getString(R.string.error_server_generic), dialogMessage(IllegalStateException()))
    }

    @Test
    fun bugsnagTreeReportsOnlyInfoWarnAndErrorWithThrowableAtTheirSeverity() {
        val reports = mutableListOf<com.bugsnag.android.Event>()
        // Runs before the tree's own callback sets the severity, so the event is kept and read afterwards.
        val record = OnErrorCallback { reports += it; true }
        Bugsnag.addOnError(record)
        try {
            val tree = BugsnagTree()
            val error = IllegalStateException("boom")
            // v, d and wtf with a throwable, and i, w and e without one, must produce no report.
            tree.v(error)
            tree.d(error)
            tree.i(error)
            tree.w(error)
            tree.e(error)
            tree.wtf(error)
            tree.i("no throwable")
            tree.w("no throwable")
            tree.e("no throwable")
        } finally {
            Bugsnag.removeOnError(record)
        }
        // Three events in call order, from i, w and e with the throwable.
        assertEquals(listOf(Severity.INFO, Severity.WARNING, Severity.ERROR), reports.map { it.severity })
    }
}
