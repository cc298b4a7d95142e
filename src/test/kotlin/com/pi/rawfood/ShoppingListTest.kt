/*
 * Checks the shopping list screen against items put straight into preferences. rows renders each
 * row as its name and weight text, read by adapter position, which assumes every row is laid out.
 * The first test steps amounts with the add and subtract buttons, checks both the screen and the
 * stored quantities, then clears ticked rows. The second test opens the conversion chart.
 */
package com.pi.rawfood

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pi.rawfood.manager.PreferencesManager
import com.pi.rawfood.models.ShoppingCartItem
import com.pi.rawfood.shoppinglist.ShoppingListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ShoppingListTest : AppTestBase() {

    @Test
    fun itemsShowAmountsStepByTheirUnitAndTickedOnesClear() {
        PreferencesManager.shoppingItems.set(listOf(
            ShoppingCartItem("Kale", 200.0, "g", "bunch", 200.0, 0.0),
            ShoppingCartItem("Olive oil", 30.0, "ml", "bottle", 460.0, 500.0),
            ShoppingCartItem("Lemons", 2.0, "count", "", 100.0, 0.0),
            ShoppingCartItem("Sea salt", 1.5, "g", "", 300.0, 250.0)
        ))
        val screen = launch(ShoppingListActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.rvShoppingListItems)
        // No scrolling is done, so a position that is not laid out makes the !! throw.
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
        fun rows() = (0 until list.adapter!!.itemCount).map {
            row(it).findViewById<TextView>(R.id.tvShoppingName).text.toString() + ": " + row(it).findViewById<TextView>(R.id.tvWeight).text
        }
        assertEquals(listOf(
            "Kale: 1 bunch - 0.45 lb / 200 g",
            "Olive oil: 0 bottle - 1.02 fl. oz. / 30.0 ml",
            "Lemons: 2",
            "Sea salt: 0.06 oz / 1.5 g"
        ), rows())

        // Each button changes only its own row: Kale goes from 200 to 400 g (2 bunches), Olive oil
        // from 30 to 530 ml, Lemons from 2 to 1 and Sea salt from 1.5 to 116.5 g.
        row(0).findViewById<View>(R.id.bAdd).performClick()
        row(1).findViewById<View>(R.id.bAdd).performClick()
        row(2).findViewById<View>(R.id.bSubtract).performClick()
        row(3).findViewById<View>(R.id.bAdd).performClick()
        idle()
        assertEquals(listOf(
            "Kale: 2 bunch - 0.89 lb / 400 g",
            "Olive oil: 1 bottle - 17.93 fl. oz. / 530.0 ml",
            "Lemons: 1",
            "Sea salt: 0.25 lb / 116.5 g"
        ), rows())
        // The new quantities are saved in the same order as the rows.
        assertEquals(listOf(400.0, 530.0, 1.0, 116.5), PreferencesManager.shoppingItems.get().map { it.quantity })

        // Ticking Olive oil and Lemons and pressing Clear removes just those two, from the screen
        // and from preferences.
        row(1).findViewById<View>(R.id.cbRemove).performClick()
        row(2).findViewById<View>(R.id.cbRemove).performClick()
        screen.findViewById<View>(R.id.bClear).performClick()
        idle()
        assertEquals(listOf("Kale: 2 bunch - 0.89 lb / 400 g", "Sea salt: 0.25 lb / 116.5 g"), rows())
        assertEquals(listOf("Kale", "Sea salt"), PreferencesManager.shoppingItems.get().map { it.shoppingName })
    }

    @Test
    fun conversionChartButtonShowsTheCaloriesChart() {
        val screen = launch(ShoppingListActivity::class.java)
        screen.findViewById<View>(R.id.bConversionChart).performClick()
        // The button opens an image screen showing the calories chart resource.
        val chart = next(screen).findViewById<ImageView>(R.id.ivImage).drawable
        assertEquals(R.drawable.chart_calories, shadowOf(chart).createdFromResId)
    }
}
