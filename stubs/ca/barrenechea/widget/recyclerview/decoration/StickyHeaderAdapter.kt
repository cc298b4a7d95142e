// Working replacement for header-decor's StickyHeaderAdapter: what StickyHeaderDecoration asks an
// adapter for. Rows with equal header ids form one group under one header.
package ca.barrenechea.widget.recyclerview.decoration

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

interface StickyHeaderAdapter<T : RecyclerView.ViewHolder> {
    fun getHeaderId(position: Int): Long

    fun onCreateHeaderViewHolder(parent: ViewGroup): T

    fun onBindHeaderViewHolder(viewholder: T?, position: Int)
}
