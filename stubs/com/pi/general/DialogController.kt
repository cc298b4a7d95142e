// Working replacement for the maker's DialogController: shows dialog fragments under a tag.
package com.pi.general

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

class DialogController private constructor() {

    /** Does nothing once the screen's state is saved, where showing would throw. */
    fun show(dialog: DialogFragment, fragmentManager: FragmentManager, tag: String?) {
        if (!fragmentManager.isStateSaved) dialog.show(fragmentManager, tag)
    }

    companion object {
        val instance = DialogController()
    }
}
