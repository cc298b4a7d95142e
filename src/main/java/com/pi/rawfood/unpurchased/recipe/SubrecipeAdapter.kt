/*
 * Shows each subrecipe of a recipe as one row in a RecyclerView, which the recipe screen uses in
 * place of its flat ingredient list. The adapter holds a fixed list and reports its size as the
 * row count. Each view holder inflates a subrecipe layout, and binding fills in the name,
 * instructions, bulleted ingredients and optionals for the subrecipe at that position.
 */
package com.pi.rawfood.unpurchased.recipe

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.pi.general.setTextOrHide
import com.pi.rawfood.R
import com.pi.rawfood.repository.entity.Subrecipe

class SubrecipeAdapter(private val subrecipes: List<Subrecipe>): RecyclerView.Adapter<SubrecipeAdapter.SubrecipeViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubrecipeViewHolder {
        return SubrecipeViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return subrecipes.size
    }

    override fun onBindViewHolder(holder: SubrecipeViewHolder, position: Int) {
        holder.bindViewHolder(subrecipes[position])
    }

    /**
     * Inflates the row layout into the parent without attaching it; RecyclerView attaches it
     * later.
     */
    inner class SubrecipeViewHolder(parent: ViewGroup):
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_subrecipe, parent, false)) {

        /**
         * Views are looked up again on every bind; empty name, instructions or optionals hide
         * their views, while ingredients always show as "• " bullet lines, one per line.
         */
        fun bindViewHolder(subrecipe: Subrecipe) {
            // Subrecipe name
            itemView.findViewById<AppCompatTextView>(R.id.tvName).setTextOrHide(subrecipe.name)
            // Instruction
            itemView.findViewById<AppCompatTextView>(R.id.tvInstructions).setTextOrHide(subrecipe.desc)
            // Ingredients
            itemView.findViewById<AppCompatTextView>(R.id.tvIngredients).text =
                subrecipe.ingredients.joinToString(separator = "\n• ", prefix = "• ") { it.displayName!! }
            // Optionals
            itemView.findViewById<AppCompatTextView>(R.id.tvOptionals).setTextOrHide(subrecipe.displayOptionals())
        }
    }
}
