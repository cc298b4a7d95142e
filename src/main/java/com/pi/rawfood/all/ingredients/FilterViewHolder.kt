/*
 * Shows one filter string on its button and passes that same string to the adapter's click
 * callback when the button is tapped.
 */
package com.pi.rawfood.all.ingredients

import androidx.recyclerview.widget.RecyclerView
import com.pi.rawfood.databinding.ItemFilterBinding

internal class FilterViewHolder(
        private val itemBinding: ItemFilterBinding,
        private val onClick: (String) -> Unit
) : RecyclerView.ViewHolder(itemBinding.root) {

    fun bind(item: String) {
        itemBinding.bFilter.text = item

        itemBinding.bFilter.setOnClickListener {
            onClick(item)
        }
    }
}
