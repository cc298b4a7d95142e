/*
 * Checks the display strings built from seeded recipes and the category count on books, all read
 * through the shared test repository.
 */
package com.pi.rawfood.repository

import com.pi.rawfood.AppTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class EntitiesTest : AppTestBase() {

    /**
     * A name query also matches recipes by ingredient, so the exact name is picked out of the
     * results.
     */
    private fun recipe(name: String) = repository.queryDatabase(query = name).first { it.name == name }

    @Test
    fun displayTextsFillInVolumesWeightsOptionalsAndNotes() {
        val smoothie = recipe("Morning Green Smoothie")
        // Volumes show imperial then metric (250 ml as 1.0 cup), weights in pounds then grams (60
        // g is 0.132 lb, shown 0.14), and counts as a bare number.
        assertEquals(
            listOf("1.0 cup / 250.0 ml almond milk", "1 banana", "0.14 lb / 60.0 g spinach"),
            smoothie.ingredients.map { it.displayName }.take(3)
        )
        assertEquals(
            "Optionals:\n• 1 date for extra sweetness\n• 0.5 cup / 125.0 ml blueberries",
            smoothie.displayOptionals()
        )
        assertEquals("Optionals:\n• 0.09 lb / 40.0 g olives, sliced", recipe("Stuffed Bell Peppers").displayOptionals())
        // No note gives an empty string, while no optionals gives null, as the salad's checks
        // show.
        assertEquals("", smoothie.displayNote())

        val salad = recipe("Lemon Kale Salad")
        assertNull(salad.displayOptionals())
        assertEquals("Notes:\nKeeps well in the fridge for a day.", salad.displayNote())

        val tart = recipe("Layered Berry Tart")
        val (crust, filling) = tart.subrecipes!!.sortedBy { it.priority }
        assertNull(crust.displayOptionals())
        assertEquals("Optionals:\n• 0.5 cup / 125.0 ml blueberries", filling.displayOptionals())
        // Each level lists only its own optionals: the filling's blueberries appear under the
        // filling, not under the tart.
        assertEquals("Optionals:\n• fresh mint leaves to decorate", tart.displayOptionals())
    }

    @Test
    fun uniqueCategoriesCountsDistinctCategoryLists() {
        val books = repository.getBooks().associateBy { it.name }
        assertEquals(2, books.getValue("Sweet Treats Without an Oven").uniqueCategories())
        assertEquals(3, books.getValue("Raw Kitchen Basics").uniqueCategories())
    }
}
