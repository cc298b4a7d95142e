/*
 * Binds one recipe row. The name goes into the text view, the lock icon shows only for a locked
 * recipe, and tapping anywhere on the row passes the recipe to the callback.
 */
package com.pi.rawfood.all.ingredients

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.pi.rawfood.databinding.LayoutRecipeBinding
import com.pi.rawfood.repository.entity.Recipe

internal class RecipeViewHolder(
        private val itemBinding: LayoutRecipeBinding,
        private val onClick: (Recipe) -> Unit
) : RecyclerView.ViewHolder(itemBinding.getRoot()) {

    fun bind(item: Recipe) {
        itemBinding.tvRecipeName.text = item.name
        itemBinding.ivLock.isVisible = item.isLocked
        itemBinding.root.setOnClickListener { onClick(item) }
    }

}
