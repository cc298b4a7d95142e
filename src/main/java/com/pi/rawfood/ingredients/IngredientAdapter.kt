/*
 * Shows a list of ingredient names in a RecyclerView. Each row inflates the ingredient layout into
 * an IngredientViewHolder, which shows the name and passes that same string to onClick when the
 * row is tapped.
 */
package com.pi.rawfood.ingredients

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pi.rawfood.databinding.LayoutIngredientBinding

class IngredientAdapter(
    private val ingredients: List<String>,
    private val onClick: (String) -> Unit
) : RecyclerView.Adapter<IngredientViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IngredientViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val binding = LayoutIngredientBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return IngredientViewHolder(binding, onClick)
    }

    override fun onBindViewHolder(holder: IngredientViewHolder, position: Int) {
        // RecyclerView only asks for positions below getItemCount(), so this index stays within
        // the list.
        holder.bind(ingredients[position])
    }

    override fun getItemCount(): Int = ingredients.count()
}
