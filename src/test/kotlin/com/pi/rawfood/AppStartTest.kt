/*
 * Checks what a start of the app does to its store. Robolectric starts RawFoodApplication before
 * each test, and that start seeds seven books with their recipes, categories, subrecipes and
 * ingredient metadata, then records database version 1. A later start keeps the store and anything
 * written to it, unless the stored version is older, in which case it seeds again. The restart
 * helper simulates a later launch within one test by closing the repository's store and calling
 * the application's onCreate again.
 */
package com.pi.rawfood

import android.app.Activity
import com.pi.rawfood.manager.PreferencesManager
import io.objectbox.BoxStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.robolectric.Robolectric

class AppStartTest : AppTestBase() {

    @Test
    fun firstRunSeedsAllBooksAndRegistersTheRepository() {
        val books = repository.getBooks()
        // Version 1 is what the first seeding writes; the third test lowers it to force a reseed.
        assertEquals(1, PreferencesManager.databaseVersion)
        assertEquals(
            listOf(
                "Raw Kitchen Basics", "Soups, Salads and Toppings", "Fifty Fresh Plates", "Crisp Bowls and Crackers",
                "Fresh Fruit Plates", "Sweet Treats Without an Oven", "Green Everyday Meals"
            ),
            books.map { it.name }
        )
        // An activity that is built but never started is enough as a Context for resolving cover
        // resources.
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        // Each cover must resolve to a non-zero resource id; the book name labels a failing
        // assertion.
        books.forEach { assertNotEquals(it.name, 0, it.getDrawableCover(activity)) }
        // The counts follow the same book order as the names above, for example 4 recipes for
        // Soups, Salads and Toppings.
        assertEquals(listOf(3, 4, 3, 3, 3, 3, 3), books.map { it.recipes.size })
    }

    @Test
    fun seededRecipesAreLinkedToBookCategoriesSubrecipesAndMetadata() {
        val fifty = repository.getBooks().first { it.name == "Fifty Fresh Plates" }
        val bowl = fifty.recipes.first { it.name == "Rainbow Bowl" }
        assertEquals("Fifty Fresh Plates", bowl.book.target.name)
        assertEquals(setOf("Mains", "Salads"), bowl.categories.map { it.name }.toSet())
        // Sorting by priority keeps the check independent of the order the store returns
        // subrecipes in.
        assertEquals(listOf("Base", "Cashew Dressing"), bowl.subrecipes!!.sortedBy { it.priority }.map { it.name })
        // Subrecipe ingredients belong to the recipe as well; subrecipe optionals to the subrecipe only.
        assertEquals(7, bowl.ingredients.size)
        // Base's two optionals do not show up among the recipe's own optionals.
        assertEquals(0, bowl.optionals.size)
        assertEquals(3, bowl.subrecipes!!.first { it.name == "Base" }.ingredients.size)
        assertEquals(2, bowl.subrecipes!!.first { it.name == "Base" }.optionals.size)
        val spinach = bowl.ingredients.first { it.shoppingName == "Spinach" }
        // metadata is a relation; its target holds the keyword and, one relation further on, the
        // category name.
        assertEquals("Salad greens", spinach.metadata.target.keyword)
        assertEquals("Leafy Greens", spinach.metadata.target.category.target.category)
        assertEquals("Filling plates for lunch or dinner.", bowl.categories.first { it.name == "Mains" }.desc)
        val kale = repository.getBooks().flatMap { it.recipes }.first { it.name == "Lemon Kale Salad" }
        // The image field holds the drawable name as it was seeded, in lower case with
        // underscores.
        assertEquals("lemon_kale_salad", kale.image)
    }

    @Test
    fun laterRunsReuseTheStoreAndAnOldVersionReseeds() {
        val sku = "com.pi.rawfood.book.50"
        // This price shows which kind of start follows: a kept store still holds $1.00, a reseeded
        // one has the empty seeded price.
        repository.updateBookPriceBySku(sku, "$1.00")

        restartApp()
        assertEquals(7, repository.getBooks().size)
        assertEquals("$1.00", repository.getBooks().first { it.purchaseIdentifier == sku }.price)

        // A stored version below 1 makes the next start treat the store as old, so it reseeds and
        // writes 1 back.
        PreferencesManager.databaseVersion = 0
        restartApp()
        assertEquals(7, repository.getBooks().size)
        assertEquals("", repository.getBooks().first { it.purchaseIdentifier == sku }.price)
        assertEquals(1, PreferencesManager.databaseVersion)
    }

    /** A later launch: the old store is closed, as when the process ends, and the app starts again. */
    private fun restartApp() {
        // boxStore is private in the repository, so reflection opens it just long enough to close
        // the store.
        val field = repository.javaClass.getDeclaredField("boxStore").apply { isAccessible = true }
        (field.get(repository) as BoxStore).close()
        (app as RawFoodApplication).onCreate()
    }
}
