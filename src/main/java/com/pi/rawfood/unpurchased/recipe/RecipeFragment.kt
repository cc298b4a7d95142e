/*
 * Shows one recipe from a not-yet-bought book, chosen by the recipe id in the fragment arguments.
 * On view creation it loads the recipe and its book, uses Glide to draw a cover bitmap read from
 * app assets, and then fills the layout in one of two ways based on the recipe's lock flag. An
 * unlocked recipe shows its text and ingredients, either as bullets or through SubrecipeAdapter,
 * and its button adds ingredients to the shopping list kept by PreferencesManager. A locked recipe
 * turns the same button into a purchase of the whole book through the host activity.
 */
package com.pi.rawfood.unpurchased.recipe

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.pi.general.hide
import com.pi.general.setTextOrHide
import com.pi.rawfood.AbstractBaseFragment
import com.pi.rawfood.R
import com.pi.rawfood.manager.PreferencesManager
import com.pi.rawfood.repository.entity.Book
import com.pi.rawfood.repository.entity.Recipe
import com.pi.rawfood.unpurchased.UnpurchasedBookActivity
import java.io.FileNotFoundException

class RecipeFragment: AbstractBaseFragment<UnpurchasedBookActivity>() {
    companion object {
        /**
         * Argument key that holds the recipe id as a Long.
         */
        const val EXTRA_RECIPE = "extra.recipeId"
    }

    /**
     * Both lateinit fields are set in onViewCreated, so the title and the image helper can only
     * run after that.
     */
    private lateinit var recipe: Recipe
    private lateinit var book: Book

    override fun getFragmentTitle(): String? = recipe.name

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_recipe, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the argument is absent, the id falls back to 0.
        recipe = repository.getRecipe(arguments?.getLong(EXTRA_RECIPE) ?: 0)!!
        book = recipe.book.target

        Glide.with(this)
            .load(getRecipeCoverImage())
            .into(requireView().findViewById<ImageView>(R.id.ivRecipe))

        // If recipe is unlocked, show its content; otherwise show purchase info
        if (!recipe.isLocked) {
            // Hides the locked overlay, so the content views behind it show.
            requireView().findViewById<ConstraintLayout>(R.id.clLocked).visibility = View.GONE
            // Recipe name
            requireView().findViewById<TextView>(R.id.tvName).setTextOrHide(recipe.name)
            // Instruction
            requireView().findViewById<TextView>(R.id.tvInstructions).setTextOrHide(recipe.desc)
            // Ingredients
            if (recipe.subrecipes.isNullOrEmpty()) {
                // With no subrecipes, the flat ingredient list becomes bullet lines; ingredients
                // "Kale" and "Lemon" give "• Kale\n• Lemon".
                requireView().findViewById<AppCompatTextView>(R.id.tvIngredients).text =
                    recipe.ingredients.joinToString(separator = "\n• ", prefix = "• ") { it.displayName!! }
            } else {
                // When subrecipes exist, their own ingredient lists replace the flat one.
                requireView().findViewById<AppCompatTextView>(R.id.tvIngredients).visibility = View.GONE
                recipe.subrecipes?.let {
                    requireView().findViewById<RecyclerView>(R.id.rvSubrecipes).adapter = SubrecipeAdapter(it)
                    // Turns off nested scrolling so the inner list moves with the outer page and
                    // doesn't scroll on its own.
                    requireView().findViewById<RecyclerView>(R.id.rvSubrecipes).isNestedScrollingEnabled = false
                }
            }
            // Notes
            requireView().findViewById<TextView>(R.id.tvNotes).setTextOrHide(recipe.displayNote())
            // By
            requireView().findViewById<TextView>(R.id.tvContributed).setTextOrHide(recipe.contributed)
            // Optionals
            requireView().findViewById<TextView>(R.id.tvOptionals).setTextOrHide(recipe.displayOptionals())
            // Add to list button
            if (recipe.name == "Simple Toppings") {
                // The add button is hidden only for the recipe whose name is exactly this string.
                requireView().findViewById<View>(R.id.bAdd).hide()
            } else {
                requireView().findViewById<MaterialButton>(R.id.bAdd).setOnClickListener {
                    for (ingredient in recipe.ingredients) {
                        // Only ingredients with a linked metadata target are added to the shopping
                        // list; the rest are skipped.
                        if (ingredient.metadata.target != null) {
                            PreferencesManager.addShoppingItem(ingredient.toShoppingIngredient())
                        }
                    }
                    requireView().findViewById<MaterialButton>(R.id.bAdd).text = getString(R.string.recipe_successfully_added)
                    // After one tap the button shows a confirmation, stops taking clicks and is
                    // dimmed to half opacity, so the same items aren't added twice.
                    requireView().findViewById<MaterialButton>(R.id.bAdd).isClickable = false
                    requireView().findViewById<MaterialButton>(R.id.bAdd).alpha = 0.5f
                }
            }
        } else {
            // Locked recipes reuse the instructions view for a purchase message naming the book,
            // and the button shows the book's price.
            requireView().findViewById<AppCompatTextView>(R.id.tvInstructions).text =
                getString(R.string.recipe_purchase_description, book.name)
            requireView().findViewById<MaterialButton>(R.id.bAdd).text =
                getString(R.string.recipe_purchase_button, book.price)
            requireView().findViewById<MaterialButton>(R.id.bAdd).setOnClickListener{
                // The purchase covers the whole book; if the fragment has no parent activity, the
                // tap does nothing.
                parentActivity?.buyBook(book)
            }
        }
    }

    private fun getRecipeCoverImage() : Bitmap? {
        if (recipe.image.isNullOrEmpty()) {
            return null
        }

        // Looks in the assets folder named after the book and takes the first file whose name
        // contains the recipe's image value as a substring.
        val imageName = requireContext().assets.list("recipes/${book.name}")
                         ?.firstOrNull {it.contains(recipe.image!!)}
        return try {
            requireContext().assets.open("recipes/${book.name}/$imageName")
                .use { BitmapFactory.decodeStream(it, null, null) }
        } catch (e: FileNotFoundException) {
            // A file that can't be found gives no cover instead of an error.
            null
        }
    }
}
