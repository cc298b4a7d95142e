/*
 * Lists the ingredients of one category and returns the tapped ingredient name to the caller. The
 * caller builds the intent with one of two `newIntent` overloads, which carry either a book id or
 * a free flag. `onCreate` reads the extras, loads the category for the toolbar title and fetches
 * the filtered ingredients. It then fills the list, or shows `tvError` when nothing matches. A tap
 * sets `RESULT_OK` with the name under `EXTRA_INGREDIENT` and finishes.
 */
package com.pi.rawfood.ingredients

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pi.rawfood.AbstractBaseActivity
import com.pi.rawfood.databinding.ActivitySelectIngredientBinding
import com.pi.views.recyclerview.DividerItemDecoration

class SelectIngredientActivity : AbstractBaseActivity() {

    private lateinit var binding: ActivitySelectIngredientBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectIngredientBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // -1 marks a missing book id and becomes null, which is what the free-flag overload
        // produces.
        val bookId = intent.getLongExtra(EXTRA_BOOK_ID, -1).takeIf { it != -1L }
        // A missing category extra gives -1, which is passed to the repository unchanged.
        val ingredientCategoryId = intent.getLongExtra(EXTRA_CATEGORY_ID, -1)
        // The book-id overload never sets this extra, so that path always sees false here.
        val isFree = intent.getBooleanExtra(EXTRA_IS_FREE, false)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val ingredientCategory = repository.getIngredientCategoryById(ingredientCategoryId)
        supportActionBar?.title = ingredientCategory.category

        // The category's own id is used, not the raw extra.
        val ingredientFilters = repository.getIngredientFilters(ingredientCategory.id, bookId, isFree)
        binding.rvIngredients.adapter = IngredientAdapter(ingredientFilters) { selectIngredient(it) }
        binding.rvIngredients.addItemDecoration(DividerItemDecoration(this))
        // An empty list, for example a book with no ingredients in this category, hides the list
        // and shows `tvError`.
        showErrorState(ingredientFilters.isEmpty())
    }

    private fun showErrorState(hasError: Boolean) {
        binding.rvIngredients.visibility = if (hasError) View.GONE else View.VISIBLE
        binding.tvError.visibility = if (hasError) View.VISIBLE else View.GONE
    }

    private fun selectIngredient(ingredient: String){
        // Only the ingredient string is returned. If the category screen forwarded its result,
        // this reaches that screen's caller.
        setResult(RESULT_OK, Intent().putExtra(EXTRA_INGREDIENT, ingredient))
        finish()
    }

    companion object{
        const val EXTRA_INGREDIENT = "extra.ingredient"
        private const val EXTRA_BOOK_ID = "extra.book_id"
        private const val EXTRA_CATEGORY_ID = "extra.category_id"
        private const val EXTRA_IS_FREE = "extra.is_free"


        /**
         * Sets the book id but no free flag.
         */
        fun newIntent(
            context: Context,
            categoryId: Long,
            bookId: Long
        ): Intent {
            return Intent(context, SelectIngredientActivity::class.java).putExtra(EXTRA_CATEGORY_ID, categoryId)
                .putExtra(EXTRA_BOOK_ID, bookId)
        }

        /**
         * Sets the free flag but no book id, so `bookId` reads back as null.
         */
        fun newIntent(
            context: Context,
            categoryId: Long,
            isFree: Boolean
        ): Intent {
            return Intent(context, SelectIngredientActivity::class.java).putExtra(EXTRA_CATEGORY_ID, categoryId)
                .putExtra(EXTRA_IS_FREE, isFree)
        }
    }
}
