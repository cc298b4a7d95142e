/*
 * Checks the category lists under All recipes. With every book, categories are grouped under
 * sticky book headers; the free variant lists only categories holding free recipes; a single book
 * lists its own categories without headers. Rows are read as "book: category" by binding a header
 * holder for each position the way the decoration binds it. Tapping a row opens the category
 * screen, whose first row is the category description and whose later rows are recipes with their
 * lock state.
 */
package com.pi.rawfood

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration
import com.pi.rawfood.all.AllRecipesActivity
import com.pi.rawfood.all.categories.AllCategoriesFragment
import com.pi.rawfood.category.CategoryActivity
import com.pi.rawfood.main.LandingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CategoriesTest : AppTestBase() {

    /**
     * Scrolling first makes the list bind a holder for positions that are off screen.
     */
    private fun RecyclerView.row(position: Int): View {
        scrollToPosition(position)
        idle()
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Opens All recipes from the landing's [button]; its first tab lists the categories. */
    private fun openAllRecipes(button: Int): AllRecipesActivity {
        val landing = launch(LandingActivity::class.java)
        landing.findViewById<View>(button).performClick()
        // The button starts AllRecipesActivity; next launches it from the started intent.
        return next(landing) as AllRecipesActivity
    }

    /**
     * The categories tab is the single AllCategoriesFragment among the activity's fragments, and
     * its list reuses the rvRecipes id.
     */
    private fun AllRecipesActivity.categories() = supportFragmentManager.fragments
        .filterIsInstance<AllCategoriesFragment>().single().requireView().findViewById<RecyclerView>(R.id.rvRecipes)

    /** Each row as "book header: category"; the header is bound as the sticky decoration binds it. */
    private fun RecyclerView.categoryRows(): List<String> {
        // Book headers exist only when the list carries a StickyHeaderDecoration.
        assertTrue((0 until itemDecorationCount).any { getItemDecorationAt(it) is StickyHeaderDecoration })
        @Suppress("UNCHECKED_CAST")
        val headers = adapter as StickyHeaderAdapter<RecyclerView.ViewHolder>
        return (0 until adapter!!.itemCount).map { i ->
            val header = headers.onCreateHeaderViewHolder(this).also { headers.onBindHeaderViewHolder(it, i) }
            // The header layout shows the book name in its tvIngredient view.
            header.itemView.text(R.id.tvIngredient) + ": " + row(i).text(R.id.tvCategory)
        }
    }

    /** Taps the row [label] and returns the category screen's rows as "text, locked". */
    private fun RecyclerView.openCategory(from: AppCompatActivity, label: String, rows: List<String>): List<String> {
        // A label's index in rows equals its adapter position, because rows was built in adapter
        // order.
        row(rows.indexOf(label)).performClick()
        val screen = next(from)
        // The title is the category part of the label, for example Snacks from "Crisp Bowls and
        // Crackers: Snacks".
        assertEquals(label.substringAfter(": "), screen.title)
        val list = screen.findViewById<RecyclerView>(R.id.rvRecipes)
        // Position 0 holds the description row and recipes start at 1, each read as "name,
        // locked".
        return listOf(list.row(0).text(R.id.tvCategory)) + (1 until list.adapter!!.itemCount).map { i ->
            list.row(i).text(R.id.tvRecipeName) + ", " + (list.row(i).findViewById<View>(R.id.ivLock).visibility == View.VISIBLE)
        }
    }

    @Test
    fun categoriesAreGroupedByBookAndOpenWithLockedRecipes() {
        val all = openAllRecipes(R.id.bAllRecipes)
        val list = all.categories()
        val rows = list.categoryRows()
        // 22 category rows across the seven books.
        assertEquals(22, rows.size)
        // Each book's categories form one group under its header.
        val groups = rows.map { it.substringBefore(": ") }.fold(listOf<String>()) { g, h -> if (g.lastOrNull() == h) g else g + h }
        // Both sides are sorted, so the check does not fix the order of the groups.
        assertEquals(repository.getBooks().map { it.name }.sorted(), groups.sorted())
        assertEquals(
            listOf("Crisp Bowls and Crackers: Salads", "Crisp Bowls and Crackers: Snacks", "Crisp Bowls and Crackers: Dressings & Sauces"),
            rows.filter { it.startsWith("Crisp") }
        )

        // Seed Crackers is free and Crunchy Carrot Bowl is locked, since nothing is owned.
        assertEquals(
            listOf("Small bites to keep you going between meals.", "Seed Crackers, false", "Crunchy Carrot Bowl, true"),
            list.openCategory(all, "Crisp Bowls and Crackers: Snacks", rows)
        )
        // Each screen's header describes the category it was opened for, not its first recipe's.
        val descriptions = repository.getRecipeCategories().associate { it.name to it.desc }
        // Opens every row in turn and looks up its description by category name; the row label is
        // the failure message.
        rows.forEach { assertEquals(it, descriptions[it.substringAfter(": ")], list.openCategory(all, it, rows).first()) }
    }

    @Test
    fun freeRecipesListOnlyFreeCategoriesAndRecipes() {
        val all = openAllRecipes(R.id.bAllFreeRecipes)
        assertEquals(app.getString(R.string.free_recipes), all.supportActionBar!!.title)
        val list = all.categories()
        val rows = list.categoryRows()
        // Only categories with free recipes remain; for Crisp Bowls and Crackers that is Snacks
        // alone, without Salads or Dressings & Sauces.
        assertEquals(
            listOf(
                "Raw Kitchen Basics: Smoothies", "Raw Kitchen Basics: Salads", "Raw Kitchen Basics: Mains", "Raw Kitchen Basics: Drinks",
                "Soups, Salads and Toppings: Toppings", "Soups, Salads and Toppings: Soups", "Soups, Salads and Toppings: Mains",
                "Soups, Salads and Toppings: Salads", "Fifty Fresh Plates: Smoothies", "Crisp Bowls and Crackers: Snacks",
                "Sweet Treats Without an Oven: Desserts"
            ),
            rows
        )
        // The free variant lists only the free recipe under the same description.
        assertEquals(
            listOf("Small bites to keep you going between meals.", "Seed Crackers, false"),
            list.openCategory(all, "Crisp Bowls and Crackers: Snacks", rows)
        )
    }

    @Test
    fun oneBookListsOnlyItsCategoriesWithoutBookHeaders() {
        val book = repository.getBooks().first { it.name == "Raw Kitchen Basics" }
        // extra.book limits the screen to one book.
        val all = launch(AllRecipesActivity::class.java, Intent(app, AllRecipesActivity::class.java).putExtra("extra.book", book.id.toString()))
        val list = all.categories()
        // With a single book there are no book headers to draw, so no StickyHeaderDecoration is
        // added.
        assertFalse((0 until list.itemDecorationCount).any { list.getItemDecorationAt(it) is StickyHeaderDecoration })
        assertEquals(listOf("Smoothies", "Salads", "Mains", "Drinks"), (0 until list.adapter!!.itemCount).map { list.row(it).text(R.id.tvCategory) })

        list.row(1).performClick()
        // Row 1 is Salads: one description row plus Lemon Kale Salad makes 2 items.
        val screen = next(all).findViewById<RecyclerView>(R.id.rvRecipes)
        assertEquals(2, screen.adapter!!.itemCount)
        assertEquals("Lemon Kale Salad", screen.row(1).text(R.id.tvRecipeName))
        assertEquals(View.GONE, screen.row(1).findViewById<View>(R.id.ivLock).visibility)
    }
}
