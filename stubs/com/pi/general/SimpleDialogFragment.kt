// Working replacement for the maker's SimpleDialogFragment: a DialogFragment whose dialog is built
// from the AlertDialog builder it hands out.
package com.pi.general

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

class SimpleDialogFragment : DialogFragment() {

    private var builder: AlertDialog.Builder? = null

    /**
     * The builder this fragment's dialog is made from. It can also be shown on its own, without
     * the fragment; either way it is cancelable as given to [newInstance].
     */
    fun getDialogBuilder(context: Context): AlertDialog.Builder =
        AlertDialog.Builder(context).setCancelable(isCancelable).also { builder = it }

    // A fragment restored by the system has lost its builder (listeners can't be saved), so it
    // goes away instead of showing an empty dialog.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        builder?.create() ?: super.onCreateDialog(savedInstanceState).also { dismissAllowingStateLoss() }

    companion object {
        /** [status] is taken for the callers' sake; it does not change the dialog. */
        @Suppress("UNUSED_PARAMETER")
        fun newInstance(status: Boolean, cancelable: Boolean) =
            SimpleDialogFragment().apply { isCancelable = cancelable }
    }
}
