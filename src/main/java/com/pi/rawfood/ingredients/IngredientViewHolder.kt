/*
 * Binds one ingredient name to a row and reports that name through onClick when the row is tapped.
 */
package com.pi.rawfood.ingredients

import androidx.recyclerview.widget.RecyclerView
import com.pi.rawfood.databinding.LayoutIngredientBinding

class IngredientViewHolder(
    private val itemBinding: LayoutIngredientBinding,
    private val onClick: (String) -> Unit
): RecyclerView.ViewHolder(itemBinding.root) {

    /**
     * The listener is replaced on each bind, so a recycled row never reports its earlier
     * ingredient.
     */
    fun bind(ingredient: String) {
        itemBinding.tvIngredient.text = ingredient
        itemBinding.root.setOnClickListener { onClick.invoke(ingredient) }
    }
}
