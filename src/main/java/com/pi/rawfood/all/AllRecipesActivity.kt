/*
 * Shows three swipeable pages (categories, recipes by ingredient and all recipes) under a tab
 * strip whose order follows the Tabs enum. onCreate wires the pager adapter and tabs, then reads
 * the book and free extras into public fields that the hosted fragments read back from this
 * activity. Free mode also replaces the toolbar title.
 */
package com.pi.rawfood.all

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.pi.rawfood.AbstractBaseActivity
import com.pi.rawfood.R
import com.pi.rawfood.all.categories.AllCategoriesFragment
import com.pi.rawfood.all.ingredients.RecipesByIngredientsFragment
import com.pi.rawfood.all.recipes.AllRecipesFragment

class AllRecipesActivity: AbstractBaseActivity() {
    /**
     * Declaration order is the page order: position 0 is CATEGORIES, 1 is INGREDIENTS and 2 is
     * RECIPES, and each title resource becomes that tab's label.
     */
    enum class Tabs(@StringRes val title: Int) {
        CATEGORIES(R.string.recipes_categories),
        INGREDIENTS(R.string.recipes_ingredients),
        RECIPES(R.string.recipes_all);
    }

    /**
     * Null when the launching intent carries no EXTRA_BOOK; when set, CategoryAdapter parses it
     * with toLong, so it must hold a number.
     */
    var book: String? = null
    /**
     * Defaults to false when the intent has no EXTRA_FREE; CategoryAdapter checks it before book,
     * so free mode overrides any book.
     */
    var free: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_recipes)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = AllViewPagerAdapter(supportFragmentManager)
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(viewPager)

        book = intent.getStringExtra(EXTRA_BOOK)
        free = intent.getBooleanExtra(EXTRA_FREE, false)

        if (free) {
            supportActionBar?.title = getString(R.string.free_recipes)
        }
    }

    private inner class AllViewPagerAdapter(fm: FragmentManager): FragmentPagerAdapter(fm) {
        /**
         * The page count equals the enum size, so every position passed to getItem and
         * getPageTitle indexes Tabs in range.
         */
        override fun getCount(): Int = Tabs.values().size

        override fun getItem(position: Int): Fragment {
            return when (Tabs.values()[position]) {
                Tabs.CATEGORIES -> AllCategoriesFragment()
                Tabs.INGREDIENTS -> RecipesByIngredientsFragment()
                Tabs.RECIPES -> AllRecipesFragment()
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return getString(Tabs.values()[position].title)
        }

    }

    companion object {
        const val EXTRA_BOOK = "extra.book"
        const val EXTRA_FREE = "extra.free"
    }
}
