/*
 * Lets the user choose an ingredient category, then hands off to the ingredient screen. Categories
 * are taken for a book when a book id was given, and otherwise by the free flag. The list is
 * rebuilt in `onStart`, so it reloads each time the screen becomes visible. Choosing a category
 * starts `SelectIngredientActivity` with a forwarded result and finishes this screen. The picked
 * ingredient therefore goes to whoever started this activity, which only works if that caller used
 * a start-for-result call.
 */
package com.pi.rawfood.ingredients

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pi.rawfood.AbstractBaseActivity
import com.pi.rawfood.databinding.ActivitySelectIngredientBinding
import com.pi.rawfood.repository.entity.IngredientCategory
import com.pi.views.recyclerview.DividerItemDecoration

class SelectIngredientCategoryActivity : AbstractBaseActivity() {

    private lateinit var binding: ActivitySelectIngredientBinding
    /**
     * Lazy, so the intent is read on first use after creation. The -1 sentinel becomes null, and
     * null selects the free-flag path.
     */
    private val bookId by lazy { intent.getLongExtra(EXTRA_BOOK_ID, -1).takeIf { it != -1L }}
    private val isFree by lazy { intent.getBooleanExtra(EXTRA_IS_FREE, false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectIngredientBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so a fresh adapter is built from current repository data each time.
        getCategories()
    }

    private fun getCategories() {
        binding.rvIngredients.adapter = getCategoriesAdapter()
        // Repeated `onStart` calls would otherwise stack extra dividers.
        if (binding.rvIngredients.itemDecorationCount == 0) {
            binding.rvIngredients.addItemDecoration(DividerItemDecoration(this))
        }
        // The error state follows `repository.hasIngredientCategories()`, not the size of the list
        // just loaded.
        showErrorState(repository.hasIngredientCategories().not())
    }

    private fun getCategoriesAdapter(): IngredientCategoryAdapter{
        // A book id takes precedence; `isFree` is used only when there is no book id.
        val categories = bookId?.let {
            repository.getIngredientCategoriesForBook(it)
        } ?: repository.getIngredientCategories(isFree)

        return IngredientCategoryAdapter(categories) {
            navigateToSelectIngredient(it)
        }
    }

    private fun navigateToSelectIngredient(ingredientCategory: IngredientCategory) {
        val ingredientIntent =
            bookId?.let {
                SelectIngredientActivity.newIntent(this@SelectIngredientCategoryActivity, ingredientCategory.id, it)

            } ?: SelectIngredientActivity.newIntent(this@SelectIngredientCategoryActivity, ingredientCategory.id, isFree)
        // The selected ingredient goes straight back to this activity's caller
        ingredientIntent.flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
        startActivity(ingredientIntent)
        // Finishing removes this screen, so back from the ingredient list skips it.
        finish()
    }

    private fun showErrorState(hasError : Boolean){
        binding.rvIngredients.visibility = if (hasError) View.GONE else View.VISIBLE
        binding.tvError.visibility = if (hasError) View.VISIBLE else View.GONE
    }

    companion object{
        private const val EXTRA_BOOK_ID = "extra.book_id"
        private const val EXTRA_IS_FREE = "extra.is_free"
        /**
         * Sets only the book id; `isFree` then defaults to false.
         */
        fun newIntent(
            context: Context,
            bookId: Long
        ): Intent {
            return Intent(context, SelectIngredientCategoryActivity::class.java).putExtra(EXTRA_BOOK_ID, bookId)
        }

        /**
         * Sets only the free flag, so `bookId` resolves to null.
         */
        fun newIntent(
            context: Context,
            isFree: Boolean
        ): Intent {
            return Intent(context, SelectIngredientCategoryActivity::class.java).putExtra(EXTRA_IS_FREE, isFree)
        }
    }
}
