/*
 * Base activity that gives subclasses a lazily resolved repository, makes the toolbar home button
 * act as back, and reports errors to the user. Every showError overload ends in the String one,
 * which shows a snackbar when a CoordinatorLayout is passed and a dialog otherwise.
 */
package com.pi.rawfood

import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import com.pi.general.DialogController
import com.pi.general.SimpleDialogFragment
import com.pi.ioc.servicecontainer.ServiceContainer
import com.pi.rawfood.repository.RawFoodsRepository
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import timber.log.Timber

abstract class AbstractBaseActivity : AppCompatActivity() {

    /**
     * Resolved on first access, so it relies on RawFoodApplication having registered the
     * repository in onCreate, which runs before any activity.
     */
    protected val repository: RawFoodsRepository by lazy { ServiceContainer.get(RawFoodsRepository::class.java) }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow acts as a back press and is consumed by returning true.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun showError(throwable: Throwable, coordinator: CoordinatorLayout? = null) =
            showError(getErrorMessage(throwable), coordinator)

    fun showError(messageId: Int, coordinator: CoordinatorLayout? = null) {
        showError(getString(messageId), coordinator)
    }

    fun showError(message: String, coordinator: CoordinatorLayout? = null) {
        // With a coordinator only a snackbar is shown; with null a cancelable dialog with an OK
        // button is shown instead.
        coordinator?.let { showSnackbar(it, message) } ?: run {
            val dialog: SimpleDialogFragment = SimpleDialogFragment
                    .newInstance(status = true, cancelable = true)
            dialog.getDialogBuilder(this)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, null)
            DialogController.instance.show(dialog, supportFragmentManager, "ERROR")
        }
    }

    private fun getErrorMessage(throwable: Throwable): String {

        Timber.e(throwable)

        // Network failures such as SocketTimeoutException map to the connection message; any other
        // type, such as IllegalStateException, gives null and falls back to the generic server
        // message.
        val errorMessage: String? = when (throwable) {

            is UnknownHostException, is ConnectException, is SocketTimeoutException -> getString(R.string.error_connection)
            else -> null
        }

        return errorMessage ?: getString(R.string.error_server_generic)
    }

    fun showSnackbar(
            coordinator: CoordinatorLayout,
            message: String,
            length: Int = Snackbar.LENGTH_LONG,
            onClickListener: View.OnClickListener? = null,
            actionString: String = getString(R.string.dismiss)
    ) {
        // Without a listener the action just dismisses the snackbar, so a labelled action button
        // is always shown.
        Snackbar.make(coordinator, message, length).apply {
            if (onClickListener != null) {
                setAction(actionString, onClickListener)
            } else {
                setAction(actionString) { dismiss() }
            }
        }.show()
    }
}
