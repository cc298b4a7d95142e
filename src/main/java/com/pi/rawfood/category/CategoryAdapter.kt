/*
 * Turns a category's recipes into RecyclerView rows: a description header for the category,
 * present only when there are recipes, followed by one row per recipe. getItemViewType maps each
 * Item subclass to CATEGORY or RECIPE. onCreateViewHolder turns that type into the matching
 * holder, and onBindViewHolder casts the item at the position according to the holder's class. The
 * Context is held weakly and read back for inflation and on each click. Recipe rows show a lock
 * icon when the recipe is locked and open UnpurchasedBookActivity on tap.
 */
package com.pi.rawfood.category

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.pi.general.toggleVisibility
import com.pi.rawfood.R
import com.pi.rawfood.repository.RawFoodsRepository
import com.pi.rawfood.repository.entity.Recipe
import com.pi.rawfood.repository.entity.RecipeCategory
import com.pi.rawfood.unpurchased.UnpurchasedBookActivity

import java.lang.ref.WeakReference

class CategoryAdapter(
    repository: RawFoodsRepository,
    context: Context,
    recipes: List<Recipe>,
    categoryName: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val CATEGORY = 0
        private const val RECIPE = 1
    }

    /**
     * The Context is held weakly; once it has been cleared, taps on recipe rows do nothing.
     */
    private val context = WeakReference(context)

    /**
     * Item is an open abstract class rather than a sealed one, so each when over it needs an else
     * branch.
     */
    abstract class Item
    class CategoryItem(val category: RecipeCategory) : Item()
    class RecipeItem(val recipe: Recipe) : Item()

    // A header with the category the screen was opened for precedes the recipe rows
    private val items: List<Item> = if (recipes.isNotEmpty()) {
        /**
         * The repository category with the screen's category name. first throws
         * NoSuchElementException when nothing matches.
         */
        val category = repository.getRecipeCategories().first { it.name == categoryName }
        /**
         * For example, three recipes give four items: the header at position 0 and the recipes at
         * positions 1 to 3.
         */
        listOf(CategoryItem(category)) + recipes.map { RecipeItem(it) }
    } else {
        // With no recipes this yields an empty list, and the category lookup above is skipped
        // entirely.
        recipes.map { RecipeItem(it) }
    }


    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // Only CategoryItem and RecipeItem are ever created here, so the else branch is reached
        // only by some other Item subclass.
        return when (item) {
            is CategoryItem -> CATEGORY
            is RecipeItem -> RECIPE
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType always comes from getItemViewType, so any value other than CATEGORY or RECIPE
        // throws.
        return when (viewType) {
            CATEGORY -> CategoryItemViewHolder(parent)
            RECIPE -> RecipeItemViewHolder(parent)
            else -> throw IllegalStateException("onCreateViewHolder was not setup properly")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast matches because RecyclerView binds a holder that was created for the view type
        // of this same position.
        when (holder) {
            is CategoryItemViewHolder -> holder.bindViewHolder(items[position] as CategoryItem)
            is RecipeItemViewHolder -> holder.bindViewHolder(items[position] as RecipeItem)
            else -> throw IllegalStateException("onBindViewHolder was not setup properly")
        }
    }

    inner class CategoryItemViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(this@CategoryAdapter.context.get())
                .inflate(R.layout.layout_category_description, parent, false)
        ) {

        fun bindViewHolder(item: CategoryItem) {
            // The header shows the category's desc text, not its name, which is already the screen
            // title.
            itemView.findViewById<TextView>(R.id.tvCategory).text = item.category.desc
        }
    }

    inner class RecipeItemViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(this@CategoryAdapter.context.get())
                .inflate(R.layout.layout_recipe, parent, false)
        ) {
        fun bindViewHolder(item: RecipeItem) {
            val recipe = item.recipe
            itemView.findViewById<AppCompatTextView>(R.id.tvRecipeName).text = recipe.name

            val ivLock = itemView.findViewById<AppCompatImageView>(R.id.ivLock)
            // The lock icon's visibility follows recipe.isLocked, but that flag does not change
            // where a tap leads.
            ivLock.toggleVisibility(recipe.isLocked)

            // Every row, locked or not, opens UnpurchasedBookActivity. The id is sent as a String
            // under UnpurchasedBookActivity.EXTRA_RECIPE, so it must be read back as one.
            itemView.setOnClickListener {
                // The reference is read at tap time rather than at bind time, so a Context cleared
                // after binding simply drops the click.
                context.get()?.let { context ->
                    context.startActivity(
                        Intent(context, UnpurchasedBookActivity::class.java)
                            .putExtra(UnpurchasedBookActivity.EXTRA_RECIPE, recipe.id.toString())
                    )
                }
            }
        }
    }
}
