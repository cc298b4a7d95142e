/*
 * Shows ingredient categories in a RecyclerView using the same row layout as IngredientAdapter.
 * Each row goes through an IngredientCategoryViewHolder, which shows the category's text and
 * passes the whole IngredientCategory object to onClick when tapped.
 */
package com.pi.rawfood.ingredients

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pi.rawfood.databinding.LayoutIngredientBinding
import com.pi.rawfood.repository.entity.IngredientCategory

class IngredientCategoryAdapter(
    private val categories: List<IngredientCategory>,
    private val onClick: (IngredientCategory) -> Unit
) : RecyclerView.Adapter<IngredientCategoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IngredientCategoryViewHolder {
        // The ingredient row binding is reused for categories, so any change to that layout
        // affects both lists.
        val binding = LayoutIngredientBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return IngredientCategoryViewHolder(binding, onClick)
    }

    override fun onBindViewHolder(holder: IngredientCategoryViewHolder, position: Int) {
        holder.bind(categories[position])
    }

    /**
     * Row count is the size of the list given at construction; the adapter holds no other copy of
     * it.
     */
    override fun getItemCount(): Int = categories.count()
}
