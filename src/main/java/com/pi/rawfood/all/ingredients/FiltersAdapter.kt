/*
 * Shows a list of filter strings in a RecyclerView, creating FilterViewHolder rows that all share
 * one click callback. setData diffs the incoming list against the current one with SimpleDiffUtil,
 * using each string as its own id, then replaces the contents and dispatches the computed changes.
 */
package com.pi.rawfood.all.ingredients

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pi.general.SimpleDiffUtil
import com.pi.rawfood.databinding.ItemFilterBinding

internal class FiltersAdapter(
        private val onClick: (String) -> Unit
) : RecyclerView.Adapter<FilterViewHolder>() {

    /**
     * Items should always be added via [setData] method so that equalization will be applied
     */
    private val items = mutableListOf<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val itemBinding = ItemFilterBinding.inflate(inflater, parent, false)
        return FilterViewHolder(itemBinding, onClick)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    fun setData(filters: List<String>) {
        val diff = SimpleDiffUtil.Builder<String>()
                .setOldItems(items)
                .setNewItems(filters)
                .setIdField { it }
                .build()
                .calculateDiff()

        // The diff is built from the current items before they are replaced, and dispatching it
        // afterwards tells the RecyclerView which rows were inserted, removed or moved.
        items.clear()
        items.addAll(filters)

        diff.dispatchUpdatesTo(this)
    }
}
