/*
 * Exercises filtering recipes by ingredient, once through the real screens and once against the
 * view model alone. The screen test adds filters through a two-step picker whose result is
 * forwarded back to the recipes tab. It then removes them by tapping their chips, checking the
 * filter list, the matching recipes and the empty-result message after each change. The view-model
 * test wraps the repository in a delegate that counts ingredient queries, to show which filter
 * changes reach the repository. Helpers read row texts from recycler views and find rows by
 * ingredient name, scrolling each into place.
 */
package com.pi.rawfood

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.pi.rawfood.all.AllRecipesActivity
import com.pi.rawfood.all.ingredients.RecipesByIngredientsFragment
import com.pi.rawfood.all.ingredients.RecipesByIngredientsViewModel
import com.pi.rawfood.repository.RawFoodsRepository
import com.pi.rawfood.repository.entity.Recipe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class IngredientsFilterTest : AppTestBase() {

    @Test
    fun filtersAddedFromTheIngredientScreensShowMatchingRecipesAndRemoveAgain() {
        val activity = launch(AllRecipesActivity::class.java)
        // Switching the pager to the ingredients tab and idling lets the fragment be created, so
        // single() finds exactly one RecipesByIngredientsFragment.
        activity.findViewById<ViewPager>(R.id.viewPager).currentItem = AllRecipesActivity.Tabs.INGREDIENTS.ordinal
        idle()
        val view = activity.supportFragmentManager.fragments.filterIsInstance<RecipesByIngredientsFragment>().single().requireView()
        val filters = view.findViewById<RecyclerView>(R.id.rvFilters)
        val error = view.findViewById<View>(R.id.tvError)

        addFilter(activity, view, "Fats", "Avocado")
        assertEquals(listOf("Avocado"), filters.texts(R.id.bFilter))
        assertEquals(listOf("Avocado Herb Dip", "Lemon Kale Salad", "Lettuce Wraps"), recipes(view))
        assertEquals(View.GONE, error.visibility)
        view.findViewById<RecyclerView>(R.id.rvRecipes).getChildAt(1).performClick()
        assertEquals("Lemon Kale Salad", next(activity).findViewById<TextView>(R.id.tvName).text.toString())

        // With Avocado and Pine nuts the list still holds 3 recipes, while Pine nuts alone below
        // gives none, so a second filter widens the match rather than narrowing it.
        addFilter(activity, view, "Fats", "Pine nuts")
        assertEquals(listOf("Avocado", "Pine nuts"), filters.texts(R.id.bFilter))
        assertEquals(3, recipes(view).size)

        // Row 0 is the Avocado chip; tapping it removes that filter, and idle lets the list and
        // error view update.
        filters.getChildAt(0).findViewById<View>(R.id.bFilter).performClick()
        idle()
        assertEquals(listOf("Pine nuts"), filters.texts(R.id.bFilter))
        assertEquals(emptyList<String>(), recipes(view))
        // A filter that matches nothing shows the error text.
        assertEquals(View.VISIBLE, error.visibility)

        filters.getChildAt(0).findViewById<View>(R.id.bFilter).performClick()
        idle()
        assertEquals(0, filters.adapter!!.itemCount)
        // With no filter left the list is empty but the error stays hidden, unlike the no-match
        // case above.
        assertEquals(View.GONE, error.visibility)
    }

    @Test
    fun duplicateAndAbsentFiltersChangeNothingAndNoFilterQueriesNothing() {
        var queries = 0
        // Passes every repository call through to the shared repository and counts only
        // getRecipesByIngredients calls.
        val counting = object : RawFoodsRepository by repository {
            override fun getRecipesByIngredients(bookId: Long?, free: Boolean, ingredients: List<String>) =
                repository.getRecipesByIngredients(bookId, free, ingredients).also { queries++ }
        }
        val model = RecipesByIngredientsViewModel(counting, null, false)
        // A LiveData computes nothing until something observes it, so an empty observer is
        // attached before the query count is checked.
        model.recipes.observeForever { }
        idle()
        // With no filter yet, the model answers with an empty list without querying the
        // repository.
        assertEquals(0, queries)
        assertEquals(emptyList<Recipe>(), model.recipes.value)

        // Adding a duplicate and removing an absent filter leave the list as [Avocado], and the
        // three changes cost one query.
        model.addFilter("Avocado")
        model.addFilter("Avocado")
        model.removeFilter("Kale")
        idle()
        assertEquals(listOf("Avocado"), model.filters.value)
        assertEquals(1, queries)
        assertEquals(3, model.recipes.value!!.size)

        // Dropping the last filter goes back to the empty list without a new query, so the count
        // stays at 1.
        model.removeFilter("Avocado")
        idle()
        assertEquals(1, queries)
        assertEquals(emptyList<Recipe>(), model.recipes.value)
    }

    /** Taps Add, a category and an ingredient, and hands the result back as the system forwards it. */
    @Suppress("UNCHECKED_CAST")
    private fun addFilter(activity: Activity, view: View, category: String, ingredient: String) {
        // Add starts the category picker for a result, and Robolectric records that request with
        // its intent.
        view.findViewById<View>(R.id.bAddFilter).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        // Robolectric does not run the started activity by itself, so the picker is launched from
        // the recorded intent's class and with that same intent.
        val categories = launch(Class.forName(request.intent.component!!.className) as Class<Activity>, request.intent)
        categories.findViewById<RecyclerView>(R.id.rvIngredients).row(category).performClick()
        assertTrue(categories.isFinishing)
        val select = next(categories)
        // The category screen finishes and starts the ingredient screen with
        // FLAG_ACTIVITY_FORWARD_RESULT, so the ingredient screen's result goes to the recipes
        // activity, not to the category screen.
        assertTrue(select.intent.flags and Intent.FLAG_ACTIVITY_FORWARD_RESULT != 0)
        select.findViewById<RecyclerView>(R.id.rvIngredients).row(ingredient).performClick()
        assertTrue(select.isFinishing)
        // The result is delivered by hand to the original request, with the code and data the
        // ingredient screen set when it finished.
        shadowOf(activity).receiveResult(request.intent, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        idle()
    }

    private fun recipes(view: View) = view.findViewById<RecyclerView>(R.id.rvRecipes).texts(R.id.tvRecipeName)

    /**
     * Reads only the attached child views, so rows scrolled off screen are not included.
     */
    private fun RecyclerView.texts(id: Int) = (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }

    /**
     * Scrolls to each position so its holder is bound before reading, and returns the first row
     * whose ingredient text matches; firstNotNullOf throws if none does.
     */
    private fun RecyclerView.row(text: String): View = (0 until adapter!!.itemCount).firstNotNullOf { i ->
        scrollToPosition(i)
        idle()
        findViewHolderForAdapterPosition(i)!!.itemView.takeIf { it.findViewById<TextView>(R.id.tvIngredient).text == text }
    }
}
