/*
 * Exercises the book screens through Robolectric. A tap on the landing list opens
 * UnpurchasedBookActivity for a locked book and AllRecipesActivity for a free or owned one; the
 * book screen shows counts, the price and a recipe list grouped by category; Up and Back step
 * through its navigation fragments. ownPurchase decides what the billing client reports as owned,
 * and a Timber tree collects log messages so a test can wait for a cancelled purchase. A recipe's
 * lock follows the book's free flag, the recipe's free flag and the stored SKU list, which updates
 * after a landing start.
 */
package com.pi.rawfood

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration
import com.android.billingclient.api.BillingClient
import com.pi.rawfood.all.AllRecipesActivity
import com.pi.rawfood.main.LandingActivity
import com.pi.rawfood.manager.PreferencesManager
import com.pi.rawfood.repository.entity.Book
import com.pi.rawfood.repository.entity.Recipe
import com.pi.rawfood.unpurchased.UnpurchasedBookActivity
import com.pi.rawfood.unpurchased.book.BookFragment
import com.pi.rawfood.unpurchased.list.RecipeListFragment
import com.pi.rawfood.unpurchased.recipe.RecipeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import timber.log.Timber

class BookTest : AppTestBase() {

    /**
     * Purchase identifier of Fifty Fresh Plates; owning it unlocks that book and leaves the others
     * as they are.
     */
    private val fiftySku = "com.pi.rawfood.book.50"

    /**
     * Messages logged while logTree is planted; a cancelled purchase is observed by waiting for
     * its line here.
     */
    private val logs = mutableListOf<String>()
    private val logTree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            logs += message
        }
    }

    @After
    fun uprootLog() {
        // Only some tests plant the tree, and Timber refuses to uproot a tree that is not planted,
        // hence the check.
        if (logTree in Timber.forest()) Timber.uproot(logTree)
    }

    private fun book(name: String) = repository.getBooks().first { it.name == name }

    private fun recipe(name: String) = repository.getBooks().flatMap { it.recipes }.first { it.name == name }

    /**
     * Scrolling first makes the list bind a holder for the position, since rows that are not laid
     * out have no holder.
     */
    private fun RecyclerView.row(position: Int): View {
        scrollToPosition(position)
        idle()
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The book screen takes the book id as a string under extra.bookId.
     */
    private fun openBook(name: String) = launch(
        UnpurchasedBookActivity::class.java,
        Intent(app, UnpurchasedBookActivity::class.java).putExtra("extra.bookId", book(name).id.toString())
    )

    /**
     * Waits until the landing start has filled Fifty Fresh Plates' price, so the screens opened
     * next show it, here $4.99.
     */
    private fun landingAfterShopRefresh() = launch(LandingActivity::class.java).also {
        waitFor { book("Fifty Fresh Plates").price!!.isNotEmpty() }
    }

    @Test
    fun openingABookFromTheListFollowsFreeAndPurchased() {
        ownPurchase(fiftySku)
        val landing = landingAfterShopRefresh()
        // The owned SKU must reach the stored list before the taps, or the owned book would still
        // open as unbought.
        waitFor { PreferencesManager.skuList.get().isNotEmpty() }
        val books = landing.findViewById<RecyclerView>(R.id.rvBooks)

        // Returns the intent the tap started instead of launching it, so all three routes are
        // checked from one landing.
        fun open(position: Int): Intent {
            books.row(position).performClick()
            return shadowOf(landing).nextStartedActivity
        }
        // Positions follow the seeded order: 3 is Crisp Bowls and Crackers, which is not owned; 0
        // is the free Raw Kitchen Basics; 2 is the owned Fifty Fresh Plates.
        val unbought = open(3)
        assertEquals(UnpurchasedBookActivity::class.java.name, unbought.component!!.className)
        assertEquals(book("Crisp Bowls and Crackers").id.toString(), unbought.getStringExtra("extra.bookId"))
        val free = open(0)
        assertEquals(AllRecipesActivity::class.java.name, free.component!!.className)
        // The recipes screen takes the book id under extra.book, not extra.bookId.
        assertEquals(book("Raw Kitchen Basics").id.toString(), free.getStringExtra("extra.book"))
        val bought = open(2)
        assertEquals(AllRecipesActivity::class.java.name, bought.component!!.className)
        assertEquals(book("Fifty Fresh Plates").id.toString(), bought.getStringExtra("extra.book"))
    }

    @Test
    fun bookScreenShowsCountsPriceAndItsRecipesGroupedByCategory() {
        val landing = landingAfterShopRefresh()
        // Row 2 is Fifty Fresh Plates, which nothing owns in this test.
        landing.findViewById<RecyclerView>(R.id.rvBooks).row(2).performClick()
        val screen = next(landing)

        assertEquals("Fifty Fresh Plates", screen.title)
        assertEquals("3 delicious recipes", screen.text(R.id.tvRecipes))
        assertEquals("3 amazing categories", screen.text(R.id.tvCategories))
        assertEquals("16 fresh ingredients", screen.text(R.id.tvIngredients))
        assertEquals("Colourful plates for every day of the week.", screen.text(R.id.tvDescription))
        // This price is the one filled in during the shop refresh awaited by
        // landingAfterShopRefresh.
        assertEquals("Unlock for $4.99", screen.text(R.id.bUnlock))

        screen.findViewById<View>(R.id.bViewRecipes).performClick()
        idle()
        val list = screen.findViewById<RecyclerView>(R.id.rvRecipes)
        // The unlock button stays after the screen switches to the recipe list.
        assertEquals("Unlock for $4.99", screen.text(R.id.bUnlock))
        assertTrue((0 until list.itemDecorationCount).any { list.getItemDecorationAt(it) is StickyHeaderDecoration })
        @Suppress("UNCHECKED_CAST")
        val headers = list.adapter as StickyHeaderAdapter<RecyclerView.ViewHolder>
        val rows = (0 until list.adapter!!.itemCount).map { i ->
            val row = list.row(i)
            // Headers are bound by hand, as the sticky decoration binds them, because the
            // decoration draws them instead of the list laying them out as rows.
            val header = headers.onCreateHeaderViewHolder(list).also { headers.onBindHeaderViewHolder(it, i) }
            listOf(
                header.itemView.findViewById<TextView>(R.id.tvIngredient).text,
                row.findViewById<TextView>(R.id.tvRecipeName).text,
                row.findViewById<View>(R.id.ivLock).visibility == View.VISIBLE
            ).joinToString()
        }
        // Sunrise Smoothie is a free recipe in a paid book, so it is the only unlocked row.
        assertEquals(
            listOf("Smoothies, Sunrise Smoothie, false", "Salads, Rainbow Bowl, true", "Mains, Zucchini Noodles with Tomato Sauce, true"),
            rows
        )
    }

    @Test
    fun upAndBackStepBackThroughTheBookBeforeClosingIt() {
        val screen = openBook("Green Everyday Meals")
        // The NavHostFragment's primary navigation fragment is the destination currently showing.
        fun shown() = (screen.supportFragmentManager.findFragmentById(R.id.flView) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment
        screen.findViewById<View>(R.id.bViewRecipes).performClick()
        idle()
        screen.findViewById<RecyclerView>(R.id.rvRecipes).row(0).performClick()
        idle()
        assertTrue(shown() is RecipeFragment)

        // Up from a recipe goes back one step to the list, as Back would.
        shadowOf(screen).clickMenuItem(android.R.id.home)
        idle()
        assertTrue(shown() is RecipeListFragment)
        screen.onBackPressed()
        idle()
        assertTrue(shown() is BookFragment)
        // Back goes through the fragments first; only from the book screen does it finish the
        // activity.
        assertFalse(screen.isFinishing)
        screen.onBackPressed()
        assertTrue(screen.isFinishing)

        // A recipe opened on its own closes with one Back.
        val single = launch(
            UnpurchasedBookActivity::class.java,
            Intent(app, UnpurchasedBookActivity::class.java).putExtra("extra.recipeId", recipe("Lettuce Wraps").id.toString())
        )
        // With only extra.recipeId, a single Back already finishes the screen.
        single.onBackPressed()
        assertTrue(single.isFinishing)
    }

    @Test
    fun unlockAndRestoreWithNothingOwnedLeaveTheBookLocked() {
        Timber.plant(logTree)
        val screen = openBook("Fifty Fresh Plates")

        // Nothing is owned, so the purchase flow ends cancelled; its log line is the only sign
        // waited for.
        screen.findViewById<View>(R.id.bUnlock).performClick()
        waitFor { "Purchase cancelled" in logs }

        screen.findViewById<View>(R.id.bRestore).performClick()
        // The progress bar shows as soon as restore is tapped, before billing answers, and is gone
        // once the error dialog appears.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.pbLoading).visibility)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals(app.getString(R.string.error_not_purchased), message.text.toString())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.pbLoading).visibility)
        assertNull(shadowOf(screen).nextStartedActivity)
        assertTrue(PreferencesManager.skuList.get().isEmpty())
        assertTrue(recipe("Rainbow Bowl").isLocked)
    }

    @Test
    fun restoringAnOwnedPurchaseUnlocksTheBook() {
        ownPurchase(fiftySku)
        val screen = openBook("Fifty Fresh Plates")

        screen.findViewById<View>(R.id.bRestore).performClick()
        // A successful restore starts the recipes screen and finishes this one.
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        assertTrue(screen.isFinishing)
        assertEquals(listOf(fiftySku), PreferencesManager.skuList.get().map { it.sku })
        // Restoring also acknowledges the owned purchase at the billing client.
        assertTrue(BillingClient.ownedPurchases.single().isAcknowledged)
        val recipes = next(screen)
        assertTrue(recipes is AllRecipesActivity)
        assertEquals(book("Fifty Fresh Plates").id.toString(), (recipes as AllRecipesActivity).book)
        assertTrue(book("Fifty Fresh Plates").recipes.none { it.isLocked })
    }

    @Test
    fun lockedRecipeBuyButtonStartsBilling() {
        Timber.plant(logTree)
        val screen = launch(
            UnpurchasedBookActivity::class.java,
            Intent(app, UnpurchasedBookActivity::class.java).putExtra("extra.recipeId", recipe("Rainbow Bowl").id.toString())
        )
        // The buy button on a locked recipe starts billing as well; with nothing owned it also
        // ends cancelled and stores no SKU.
        screen.findViewById<View>(R.id.bAdd).performClick()
        waitFor { "Purchase cancelled" in logs }
        assertTrue(PreferencesManager.skuList.get().isEmpty())
    }

    @Test
    fun freeBooksFreeRecipesAndPurchasesDecideTheLock() {
        val basics = book("Raw Kitchen Basics")
        assertTrue(basics.free)
        assertFalse(basics.purchased)
        assertTrue(basics.recipes.none { it.isLocked })
        // A paid recipe in a free book is open too.
        val paidInFreeBook = Recipe(free = false).apply { book.target = Book(name = "Free", purchaseIdentifier = "") }
        assertFalse(paidInFreeBook.isLocked)

        val fifty = book("Fifty Fresh Plates")
        assertFalse(fifty.free)
        assertFalse(fifty.purchased)
        // Sunrise Smoothie is free inside a paid book, while Rainbow Bowl is paid, so only the
        // latter is locked.
        assertFalse(recipe("Sunrise Smoothie").isLocked)
        assertTrue(recipe("Rainbow Bowl").isLocked)

        ownPurchase(fiftySku)
        launch(LandingActivity::class.java)
        // The landing start brings the owned SKU in on background work, hence waitFor.
        waitFor { book("Fifty Fresh Plates").purchased }
        assertFalse(recipe("Rainbow Bowl").isLocked)
        // Owning one SKU leaves the other paid books, and their paid recipes, locked.
        assertFalse(book("Crisp Bowls and Crackers").purchased)
        assertTrue(recipe("Crunchy Carrot Bowl").isLocked)
    }
}
