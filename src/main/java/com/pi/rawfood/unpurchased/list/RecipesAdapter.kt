/*
 * Lists recipes under category headers drawn by a sticky-header decoration. The item list is built
 * once at construction: each recipe is paired with its first category, which throws if a recipe
 * has none, and the pairs are sorted. Rows bind a RecipeItem, and header lookups go back to the
 * same list by position. Tapping a row navigates from the held fragment to the recipe screen with
 * the recipe's id.
 */
package com.pi.rawfood.unpurchased.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter
import com.pi.general.toggleVisibility
import com.pi.rawfood.R
import com.pi.rawfood.repository.entity.Recipe
import com.pi.rawfood.repository.entity.RecipeCategory
import com.pi.rawfood.unpurchased.recipe.RecipeFragment
import java.lang.ref.WeakReference

class RecipesAdapter(fragment: Fragment, recipes: List<Recipe>) :
	RecyclerView.Adapter<RecyclerView.ViewHolder>(),
	StickyHeaderAdapter<RecipesAdapter.RecipeCategoryViewHolder> {

	/**
	 * Held weakly so the adapter does not keep the fragment alive; once it is gone, row clicks do
	 * nothing.
	 */
	private val fragment: WeakReference<Fragment> = WeakReference(fragment)

	// Each recipe is grouped under its first category, ordered by category priority, then recipe priority
	private val items: List<RecipeItem> = recipes
		.map { recipe -> RecipeItem(recipe.categories.first(), recipe) }
		.sortedWith(compareBy({ it.category.priority }, { it.recipe.priority }))

	override fun getItemCount(): Int {
		return items.size
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return RecipeViewHolder(parent)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// Only RecipeViewHolder is ever created, so this check does not fail while
		// onCreateViewHolder stays as it is.
		check(holder is RecipeViewHolder) { "onBindViewHolder was not setup properly" }
		holder.bindViewHolder(items[position])
	}

	override fun getHeaderId(position: Int): Long {
		// Adjacent positions with equal ids share one header; for example, ids 3, 3, 5 give
		// headers above positions 0 and 2.
		return items[position].recipe.categories.first().id
	}

	override fun onCreateHeaderViewHolder(parent: ViewGroup): RecipeCategoryViewHolder {
		return RecipeCategoryViewHolder(parent)
	}

	override fun onBindHeaderViewHolder(viewholder: RecipeCategoryViewHolder?, position: Int) {
		viewholder?.bindViewHolder(items[position].recipe.categories.first())
	}

	inner class RecipeItem(
		val category: RecipeCategory,
		val recipe: Recipe
	)

	inner class RecipeCategoryViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
		LayoutInflater.from(parent.context).inflate(R.layout.layout_book_header, parent, false)
	) {
		fun bindViewHolder(category: RecipeCategory) {
			itemView.findViewById<AppCompatTextView>(R.id.tvIngredient).text = category.name
		}
	}

	inner class RecipeViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
		LayoutInflater.from(parent.context).inflate(R.layout.layout_recipe, parent, false)
	) {
		fun bindViewHolder(item: RecipeItem) {
			itemView.findViewById<AppCompatTextView>(R.id.tvRecipeName).text = item.recipe.name
			itemView.findViewById<AppCompatImageView>(R.id.ivLock).toggleVisibility(item.recipe.isLocked)
			// Set again on each bind so a recycled row opens the recipe it now shows.
			itemView.setOnClickListener {
				val bundle = Bundle().apply {
					putLong(RecipeFragment.EXTRA_RECIPE, item.recipe.id)
				}
				// Does nothing if the fragment was collected or has no view.
				fragment.get()?.view?.findNavController()
					?.navigate(R.id.action_recipeListFragment_to_recipeFragment, bundle)
			}
		}
	}
}
