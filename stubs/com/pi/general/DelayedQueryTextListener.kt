// Working replacement for the maker's DelayedQueryTextListener: hands a SearchView's query on once
// typing has paused for the delay, and at once on submit.
package com.pi.general

import android.os.Handler
import android.os.Looper
import androidx.appcompat.widget.SearchView

class DelayedQueryTextListener(
    private val searchView: SearchView,
    private val delayMillis: Long,
    private val onQuery: (String?) -> Unit
) : SearchView.OnQueryTextListener {

    private val handler = Handler(Looper.getMainLooper())
    private var pending: Runnable? = null

    override fun onQueryTextChange(newText: String?): Boolean {
        cancelPending()
        // Dropped if the screen has gone by the time the delay is over.
        pending = Runnable { if (searchView.isAttachedToWindow) onQuery(newText) }
            .also { handler.postDelayed(it, delayMillis) }
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        cancelPending()
        searchView.clearFocus()
        onQuery(query)
        return true
    }

    private fun cancelPending() {
        pending?.let(handler::removeCallbacks)
        pending = null
    }
}
