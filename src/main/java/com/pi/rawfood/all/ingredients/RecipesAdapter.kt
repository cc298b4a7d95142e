/*
 * Lists recipes in a RecyclerView using RecipeViewHolder rows that all share one click callback.
 * setData diffs the incoming list against the current one with SimpleDiffUtil, matching recipes by
 * id. It then swaps in the new contents and dispatches the computed changes, so only the affected
 * rows update.
 */
package com.pi.rawfood.all.ingredients

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pi.general.SimpleDiffUtil
import com.pi.rawfood.databinding.LayoutRecipeBinding
import com.pi.rawfood.repository.entity.Recipe

internal class RecipesAdapter(
        private val onClick: (Recipe) -> Unit
) : RecyclerView.Adapter<RecipeViewHolder>() {

    /*
     * Items should always be added via setData method so that equalization will be applied
     */
    private val items = mutableListOf<Recipe>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemBinding = LayoutRecipeBinding.inflate(inflater, parent, false)

        return RecipeViewHolder(itemBinding, onClick)
    }

    override fun onBindViewHolder(holder: RecipeViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int = items.size

    fun setData(recipes: List<Recipe>) {
        val diff = SimpleDiffUtil.Builder<Recipe>()
                .setOldItems(items)
                .setNewItems(recipes)
                .setIdField(Recipe::id)
                .build()
                .calculateDiff()

        // The contents are replaced after the diff is computed from the old list but before
        // dispatch. That way getItemCount already reports the new size when the RecyclerView
        // applies the updates.
        items.clear()
        items.addAll(recipes)

        diff.dispatchUpdatesTo(this)
    }
}
