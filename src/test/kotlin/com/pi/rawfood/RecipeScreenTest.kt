/*
 * Opens single recipes on the recipe screen and checks their texts, their locked state and the
 * Add-to-shopping-list button. open finds a recipe's id by exact name and starts the screen the
 * way the lists do. text returns a view's text only while it is visible, so hidden sections read
 * as null, and stored lists the saved shopping items as name and quantity pairs. Recipes in bought
 * books are unlocked by owning their SKUs and letting the landing refresh store them before
 * opening.
 */
package com.pi.rawfood

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.pi.rawfood.main.LandingActivity
import com.pi.rawfood.manager.PreferencesManager
import com.pi.rawfood.unpurchased.UnpurchasedBookActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class RecipeScreenTest : AppTestBase() {

    /** Opens the recipe as the recipe lists do. */
    private fun open(name: String): Activity {
        // The query may return several recipes whose names contain the text, so single picks the
        // exact name and throws if it is missing or repeated.
        val id = repository.queryDatabase(query = name).single { it.name == name }.id
        // The id is passed as a string extra under extra.recipeId.
        return launch(UnpurchasedBookActivity::class.java, Intent(app, UnpurchasedBookActivity::class.java).putExtra("extra.recipeId", id.toString()))
    }

    /**
     * Both GONE and INVISIBLE views read as null.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).let { if (it.visibility == View.VISIBLE) it.text.toString() else null }

    private fun stored() = PreferencesManager.shoppingItems.get().map { it.shoppingName to it.quantity }

    @Test
    fun unlockedRecipeShowsItsTextsAndAddsItsItemsToTheShoppingList() {
        val screen = open("Lemon Kale Salad").window.decorView
        assertEquals("Lemon Kale Salad", screen.text(R.id.tvName))
        assertEquals("Rub the kale with lemon, oil and salt until soft, then top with avocado.", screen.text(R.id.tvInstructions))
        assertEquals(
            "• 0.44 lb / 200.0 g kale\n• juice of 1 lemon\n• 2.0 tbsp / 30.0 ml olive oil\n• 0.25 tsp / 1.25 ml sea salt\n• 1 avocado, diced",
            screen.text(R.id.tvIngredients)
        )
        assertEquals("Notes:\nKeeps well in the fridge for a day.", screen.text(R.id.tvNotes))
        assertEquals(null, screen.text(R.id.tvContributed))
        assertEquals(null, screen.text(R.id.tvOptionals))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.clLocked).visibility)
        // The recipe image is loaded as a bitmap 320 pixels wide.
        assertEquals(320, (screen.findViewById<ImageView>(R.id.ivRecipe).drawable as BitmapDrawable).bitmap.width)

        // Add stores each ingredient's shopping name and quantity in the recipe's order, for
        // example 200 g kale as Kale 200.0 and juice of 1 lemon as Lemons 1.0.
        screen.findViewById<Button>(R.id.bAdd).performClick()
        assertEquals(
            listOf("Kale" to 200.0, "Lemons" to 1.0, "Olive oil" to 30.0, "Sea salt" to 1.5, "Avocados" to 1.0),
            stored()
        )
        // After adding, the button shows its done text and stops taking clicks.
        assertEquals("Added to shopping list", screen.text(R.id.bAdd))
        assertFalse(screen.findViewById<View>(R.id.bAdd).isClickable)
    }

    @Test
    fun addSkipsItemsWithoutMetadataAndTakesOneStepWhenNoAmountConverts() {
        val screen = open("Basic Nut Milk").window.decorView
        // Of these three ingredient lines and the optional, only almonds and dates end up stored
        // below.
        assertEquals("• 1.0 cup / 250.0 ml almonds\n• 2 dates\n• water as needed", screen.text(R.id.tvIngredients))
        assertEquals("Optionals:\n• pinch of cinnamon", screen.text(R.id.tvOptionals))
        assertEquals(null, screen.text(R.id.tvNotes))
        // This recipe has no image, so the view keeps no drawable.
        assertNull(screen.findViewById<ImageView>(R.id.ivRecipe).drawable)

        screen.findViewById<Button>(R.id.bAdd).performClick()
        assertEquals(listOf("Almonds" to 140.0, "Dates" to 115.0), stored())
    }

    @Test
    fun boughtRecipesShowSubrecipesContributorAndWeighedOptionals() {
        // Owning both SKUs and waiting for the landing to store them unlocks their recipes.
        ownPurchase("com.pi.rawfood.book.50")
        ownPurchase("com.pi.rawfood.book.rt")
        launch(LandingActivity::class.java)
        waitFor { PreferencesManager.skuList.get().size == 2 }

        val bowl = open("Rainbow Bowl").window.decorView
        // The bowl has no ingredients of its own; they sit in its subrecipe rows.
        assertEquals(null, bowl.text(R.id.tvIngredients))
        // The recipe's own optionals text sits beside the subrecipe rows, which hold the same id.
        val own = (bowl.findViewById<View>(R.id.rvSubrecipes).parent as ViewGroup).children.single { it.id == R.id.tvOptionals }
        assertEquals(View.GONE, own.visibility)
        assertEquals("Notes:\nThe dressing keeps for three days in a closed jar.", bowl.text(R.id.tvNotes))
        val rows = bowl.findViewById<RecyclerView>(R.id.rvSubrecipes)
        // Each subrecipe is one row with its own name, ingredients, instructions and optionals.
        assertEquals(2, rows.adapter!!.itemCount)
        val base = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Base", base.text(R.id.tvName))
        assertEquals("• 0.22 lb / 100.0 g spinach\n• 0.27 lb / 120.0 g carrots, grated\n• 1/2 cucumber, sliced", base.text(R.id.tvIngredients))
        assertEquals("Optionals:\n• a handful of sprouts\n• 2.0 tbsp / 30.0 ml pumpkin seeds", base.text(R.id.tvOptionals))
        val dressing = rows.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Cashew Dressing", dressing.text(R.id.tvName))
        assertEquals("Blend until creamy, adding water to thin.", dressing.text(R.id.tvInstructions))
        assertEquals(null, dressing.text(R.id.tvOptionals))

        val peppers = open("Stuffed Bell Peppers").window.decorView
        // The contributor line shows only for recipes that have one.
        assertEquals("The test kitchen", peppers.text(R.id.tvContributed))
        val noodles = open("Zucchini Noodles with Tomato Sauce").window.decorView
        // Optionals with amounts are formatted like ingredients, with both unit systems.
        assertEquals("Optionals:\n• 2.0 tbsp / 30.0 ml pine nuts\n• 0.11 lb / 50.0 g olives", noodles.text(R.id.tvOptionals))
    }

    @Test
    fun lockedRecipeShowsThePurchaseOffer() {
        launch(LandingActivity::class.java)
        // Waiting for a priced book means the shop refresh has run, so the offer can show the
        // price.
        waitFor { repository.getBooks().any { it.price == "$4.99" } }

        // Without the book, Rainbow Bowl shows the locked panel, with its instructions replaced by
        // the book offer and the button text by the price.
        val screen = open("Rainbow Bowl").window.decorView
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.clLocked).visibility)
        assertEquals("This recipe is part of Fifty Fresh Plates. Buy the book to unlock all of its recipes.", screen.text(R.id.tvInstructions))
        assertEquals("Buy the book for $4.99", screen.text(R.id.bAdd))
        // The adapter may be unset when the recipe is locked, and that counts as zero rows.
        assertEquals(0, screen.findViewById<RecyclerView>(R.id.rvSubrecipes).adapter?.itemCount ?: 0)
    }

    @Test
    fun simpleToppingsOffersNoAddButton() {
        // This recipe hides the Add button entirely.
        val screen = open("Simple Toppings").window.decorView
        assertEquals(View.GONE, screen.findViewById<View>(R.id.bAdd).visibility)
    }
}
