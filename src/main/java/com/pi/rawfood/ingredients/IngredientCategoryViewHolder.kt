/*
 * Binds one IngredientCategory to a shared ingredient row, showing its category text and reporting
 * the whole object through onClick.
 */
package com.pi.rawfood.ingredients

import androidx.recyclerview.widget.RecyclerView
import com.pi.rawfood.databinding.LayoutIngredientBinding
import com.pi.rawfood.repository.entity.IngredientCategory

class IngredientCategoryViewHolder(
    private val itemBinding: LayoutIngredientBinding,
    private val onClick: (IngredientCategory) -> Unit
): RecyclerView.ViewHolder(itemBinding.root) {

    /**
     * Called on every reuse of the row, so the listener is set again each time and a tap reports
     * the category bound last.
     */
    fun bind(category: IngredientCategory) {
        itemBinding.tvIngredient.text = category.category
        itemBinding.root.setOnClickListener { onClick.invoke(category) }
    }
}
