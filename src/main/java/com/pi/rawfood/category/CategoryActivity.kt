/*
 * Shows the recipes of one category of one book. onCreate reads the category name, free flag and
 * book id from the launching intent and loads the matching recipes from the repository once. It
 * then sets up the toolbar and hands the list to a CategoryAdapter. An empty result hides the list
 * and shows the error text instead.
 */
package com.pi.rawfood.category

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.pi.rawfood.AbstractBaseActivity
import com.pi.rawfood.R
import com.pi.rawfood.repository.entity.Recipe
import com.pi.views.recyclerview.DividerItemDecoration

class CategoryActivity : AbstractBaseActivity() {
    companion object {
        const val EXTRA_BOOK = "extra.bookId"
        const val EXTRA_CATEGORY_NAME = "extra.category_name"
        const val EXTRA_FREE = "extra.free"
    }

    private lateinit var categoryName: String
    lateinit var recipes: List<Recipe>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_category)
        // A launch without a category name fails at once, because the title and the adapter header
        // both depend on it.
        categoryName = intent.getStringExtra(EXTRA_CATEGORY_NAME)
            ?: throw IllegalStateException("Category is required")
        val isFree = intent.getBooleanExtra(EXTRA_FREE, false)
        // A missing id falls back to 0L, and a missing free flag falls back to false.
        val bookId = intent.getLongExtra(EXTRA_BOOK, 0L)

        // This must be assigned before setupRecipeList reads it, since a lateinit read before
        // assignment throws.
        recipes =
            repository.getRecipesInCategoryForBook(bookId, categoryName, isFree)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = categoryName
        setupRecipeList()
    }

    private fun setupRecipeList() {
        findViewById<RecyclerView>(R.id.rvRecipes).apply {
            adapter = CategoryAdapter(repository, this@CategoryActivity, recipes, categoryName)
            addItemDecoration(DividerItemDecoration(this@CategoryActivity))
        }
        // For an empty list the adapter also builds no header, so the error text is the only
        // content shown.
        showErrorState(recipes.isEmpty())

    }

    private fun showErrorState(toShow: Boolean) {
        findViewById<RecyclerView>(R.id.rvRecipes).apply {
            // The list and tvError always get opposite visibilities: true hides the list with GONE
            // and shows the error.
            visibility = if (toShow.not()) View.VISIBLE else View.GONE
        }
        findViewById<TextView>(R.id.tvError).apply {
            visibility = if (toShow.not()) View.GONE else View.VISIBLE
        }
    }
}
