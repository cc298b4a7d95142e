/*
 * Checks the search box on the all-recipes tab: results appear only after typing pauses, match
 * names or ingredients, and the query survives recreation. screen is one Robolectric controller
 * held for the whole test, so recreate can rebuild the same activity. tab, search, list and names
 * are getters that look the views up again on every use, because recreation replaces the activity,
 * the fragment and their views.
 */
package com.pi.rawfood

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.pi.rawfood.all.AllRecipesActivity
import com.pi.rawfood.all.recipes.AllRecipesFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class SearchTest : AppTestBase() {

    private val screen by lazy { Robolectric.buildActivity(AllRecipesActivity::class.java) }

    private val tab get() = screen.get().supportFragmentManager.fragments.filterIsInstance<AllRecipesFragment>().single().requireView()

    private val search get() = tab.findViewById<SearchView>(R.id.etSearch)

    private val list get() = tab.findViewById<RecyclerView>(R.id.rvRecipes)

    /**
     * Reads only attached rows, which is enough for the short result lists checked here.
     */
    private val names get() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvRecipeName).text.toString() }

    private fun openRecipesTab(): Activity = screen.setup().get().also {
        it.findViewById<ViewPager>(R.id.viewPager).currentItem = AllRecipesActivity.Tabs.RECIPES.ordinal
        idle()
    }

    @Test
    fun searchFindsRecipesByNameOrIngredientOnceTypingPauses() {
        openRecipesTab()
        assertEquals(22, list.adapter!!.itemCount)

        search.setQuery("smoothie", false)
        // After 400 ms the full list of 22 is still shown, and after 600 ms in total the filtered
        // list is, so results wait for a pause of between 400 and 600 ms.
        idle(400)
        assertEquals(22, list.adapter!!.itemCount)
        idle(200)
        assertEquals(listOf("Morning Green Smoothie", "Sunrise Smoothie"), names)

        // "Cashews" is only an ingredient's shopping name, in two recipes only inside subrecipes
        search.setQuery("cashew", false)
        idle(600)
        assertEquals(listOf("Layered Berry Tart", "Rainbow Bowl", "Spinach Pesto"), names)

        // matches one recipe both by name and by ingredient: it is listed once
        search.setQuery("avocado", false)
        idle(600)
        assertEquals(listOf("Avocado Herb Dip", "Lemon Kale Salad", "Lettuce Wraps"), names)

        // Tapping the second result, Lemon Kale Salad, opens its recipe screen.
        list.getChildAt(1).performClick()
        assertEquals("Lemon Kale Salad", next(screen.get()).findViewById<TextView>(R.id.tvName).text.toString())
    }

    @Test
    fun queryIsKeptAcrossRecreationAndClearShowsAllAgain() {
        openRecipesTab()
        search.setQuery("smoothie", false)
        idle(600)

        // Recreation rebuilds the activity, and the query and its 2 results must come back.
        screen.recreate()
        idle()
        assertEquals("smoothie", search.query.toString())
        assertEquals(2, list.adapter!!.itemCount)

        // The close button clears the query, and after the same pause all 22 recipes return.
        search.findViewById<View>(R.id.search_close_btn).performClick()
        idle(600)
        assertEquals("", search.query.toString())
        assertEquals(22, list.adapter!!.itemCount)
    }
}
