/*
 * Shows recipes in a RecyclerView with a lock icon for each row, and opens UnpurchasedBookActivity
 * with the recipe id when a row is tapped. updateRecipes diffs the new list against the shown one,
 * replaces the contents of recipes, then sends the changes to the adapter. The fragment is held
 * only weakly, so the adapter does not keep it alive.
 */
package com.pi.rawfood.all.recipes

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.pi.general.SimpleDiffUtil
import com.pi.general.toggleVisibility
import com.pi.rawfood.R
import com.pi.rawfood.repository.entity.Recipe
import com.pi.rawfood.unpurchased.UnpurchasedBookActivity
import java.lang.ref.WeakReference

class AllRecipesAdapter(fragment: Fragment) : RecyclerView.Adapter<AllRecipesAdapter.RecipeViewHolder>() {

    /**
     * Once the fragment is collected, or has no context, row taps do nothing.
     */
    private val fragment = WeakReference(fragment)

    var recipes: MutableList<Recipe> = mutableListOf()

    fun updateRecipes(newRecipes: List<Recipe>) {
        // The diff is worked out before recipes is changed, because it needs the old items; the
        // lambda given to setIdField supplies the recipe name for comparing items.
        SimpleDiffUtil
                .Builder<Recipe>()
                .setNewItems(newRecipes)
                .setOldItems(recipes)
                .setIdField { recipe -> recipe.name }
                .build()
                .calculateDiff()
                .also {
                    // recipes must already hold the new items when dispatchUpdatesTo runs, since
                    // the notifications make RecyclerView read getItemCount and bind from this
                    // list.
                    recipes.clear()
                    recipes.addAll(newRecipes)
                    it.dispatchUpdatesTo(this)
                }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipeViewHolder = RecipeViewHolder(parent)

    override fun getItemCount(): Int = recipes.size

    override fun onBindViewHolder(holder: RecipeViewHolder, position: Int) = holder.bindViewHolder(recipes[position])

    inner class RecipeViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_recipe, parent, false)) {
        fun bindViewHolder(recipe: Recipe) {
            itemView.findViewById<AppCompatTextView>(R.id.tvRecipeName).text = recipe.name
            val ivLock = itemView.findViewById<AppCompatImageView>(R.id.ivLock)
            ivLock.toggleVisibility(recipe.isLocked)
            // The listener is set again on every bind, so a recycled row opens the recipe it shows
            // now. Locked and unlocked recipes both open the same activity.
            itemView.setOnClickListener {
                fragment.get()?.context?.also { ctx ->
                    ctx.startActivity(Intent(ctx, UnpurchasedBookActivity::class.java).putExtra(UnpurchasedBookActivity.EXTRA_RECIPE, recipe.id.toString()))
                }
            }
        }
    }
}
