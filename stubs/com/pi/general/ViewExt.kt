// Working replacement for the maker's view helpers (com.pi.general): visibility shortcuts.
package com.pi.general

import android.view.View
import android.widget.TextView

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.toggleVisibility(visible: Boolean) {
    if (visible) show() else hide()
}

/** Shows [text], or hides the view when there is no text. */
fun TextView.setTextOrHide(text: String?) {
    if (text.isNullOrBlank()) {
        hide()
    } else {
        this.text = text
        show()
    }
}
