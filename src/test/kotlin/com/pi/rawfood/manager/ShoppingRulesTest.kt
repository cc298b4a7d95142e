/*
 * Drives PreferencesManager's shopping list through add, step and remove calls and checks
 * stepValue on single items. The first test is one sequence over shared stored state: each
 * assertion sees what the earlier calls left, and items are fetched back by index before they are
 * changed.
 */
package com.pi.rawfood.manager

import com.pi.rawfood.AppTestBase
import com.pi.rawfood.models.ShoppingCartItem
import org.junit.Assert.assertEquals
import org.junit.Test

class ShoppingRulesTest : AppTestBase() {

    private fun item(name: String, quantity: Double, unit: String = "count", itemUnit: String = "") =
        ShoppingCartItem(name, quantity, unit, itemUnit, itemWeight = 30.0, itemVolume = 500.0)

    private fun stored() = PreferencesManager.shoppingItems.get().map { it.shoppingName to it.quantity }

    @Test
    fun shoppingListAddsUpStepsAndRemoves() {
        PreferencesManager.addShoppingItem(item(" ", 1.0))
        assertEquals(emptyList<Pair<String, Double>>(), stored())

        PreferencesManager.addShoppingItem(item("Lemons", 2.0))
        PreferencesManager.addShoppingItem(item("Basil", 30.0, "g", "bunch"))
        // Lemons is merged, 2.0 + 1.5 = 3.5, and keeps its first place ahead of Basil.
        PreferencesManager.addShoppingItem(item("Lemons", 1.5))
        assertEquals(listOf("Lemons" to 3.5, "Basil" to 30.0), stored())

        PreferencesManager.increaseShoppingQuantity(PreferencesManager.shoppingItems.get()[1])
        assertEquals(listOf("Lemons" to 3.5, "Basil" to 60.0), stored())
        // Stepping down stops at 0.0 rather than going below it, and the emptied entry stays in
        // the list.
        repeat(4) { PreferencesManager.decreaseShoppingQuantity(PreferencesManager.shoppingItems.get()[0]) }
        assertEquals(listOf("Lemons" to 0.0, "Basil" to 60.0), stored())

        // Quantity 30 no longer matches the stored Basil at 60, and the list is expected
        // unchanged.
        PreferencesManager.removeShoppingItem(item("Basil", 30.0, "g", "bunch"))
        assertEquals(listOf("Lemons" to 0.0, "Basil" to 60.0), stored())
        PreferencesManager.removeShoppingItem(PreferencesManager.shoppingItems.get()[0])
        assertEquals(listOf("Basil" to 60.0), stored())
    }

    @Test
    fun stepIsOneItemWithAnItemUnitElseTheUnitDefault() {
        assertEquals(1.0, item("Lemons", 1.0, "count", "head").stepValue(), 0.0)
        assertEquals(30.0, item("Basil", 1.0, "g", "bunch").stepValue(), 0.0)
        assertEquals(500.0, item("Olive oil", 1.0, "ml", "bottle").stepValue(), 0.0)
        // Without an item unit, g steps by 115, ml by 60 and each by 1; with one, the step is the
        // item's own weight or volume, or 1 for count.
        assertEquals(115.0, item("Almonds", 1.0, "g").stepValue(), 0.0)
        assertEquals(60.0, item("Vinegar", 1.0, "ml").stepValue(), 0.0)
        assertEquals(1.0, item("Other", 1.0, "each").stepValue(), 0.0)
    }
}
