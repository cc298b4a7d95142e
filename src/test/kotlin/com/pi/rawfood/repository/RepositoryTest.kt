/*
 * Checks the repository's search, ingredient filters, per-book category rows, price updates and
 * ingredient counts against the seeded data, so every expected name and count, such as 22 recipes
 * with 10 of them free, is tied to that data.
 */
package com.pi.rawfood.repository

import com.pi.rawfood.AppTestBase
import com.pi.rawfood.repository.entity.IngredientCategory
import com.pi.rawfood.repository.entity.Recipe
import org.junit.Assert.assertEquals
import org.junit.Test

class RepositoryTest : AppTestBase() {

    private fun bookId(name: String) = repository.getBooks().first { it.name == name }.id

    private fun names(recipes: List<Recipe>) = recipes.map { it.name }

    @Test
    fun searchFindsNamesAndIngredientsOnceWithinFreeAndBookFilters() {
        val crisp = bookId("Crisp Bowls and Crackers")
        // Matching ignores case and covers both names and ingredients; each recipe appears once,
        // ordered by name.
        assertEquals(
            listOf("Avocado Herb Dip", "Lemon Kale Salad", "Lettuce Wraps"),
            names(repository.queryDatabase(query = "avocado"))
        )
        // free and book each narrow the same search; with no query they list everything in that
        // scope.
        assertEquals(listOf("Lemon Kale Salad"), names(repository.queryDatabase(free = true, query = "Avocado")))
        assertEquals(listOf("Avocado Herb Dip"), names(repository.queryDatabase(query = "Avocado", book = crisp)))
        assertEquals(listOf("Seed Crackers"), names(repository.queryDatabase(free = true, book = crisp)))
        assertEquals(22, repository.queryDatabase().size)
        assertEquals(10, repository.queryDatabase(free = true).size)
    }

    @Test
    fun ingredientFiltersAndRecipesByIngredients() {
        val fats = repository.getIngredientCategories(false).first { it.category == "Fats" }.id
        val sweets = bookId("Sweet Treats Without an Oven")
        assertEquals(
            listOf("Almond", "Avocado", "Cashew", "Coconut oil", "Nuts", "Oils", "Olive oil", "Pine nuts"),
            repository.getIngredientFilters(fats, null, false)
        )
        // With free set, Cashew, Coconut oil and Pine nuts drop out, so none of them occurs in a
        // free recipe.
        assertEquals(listOf("Almond", "Avocado", "Nuts", "Oils", "Olive oil"), repository.getIngredientFilters(fats, null, true))
        // A book wins over free: its paid recipes' cashews and coconut oil count.
        assertEquals(
            listOf("Almond", "Cashew", "Coconut oil", "Nuts", "Oils"),
            repository.getIngredientFilters(fats, sweets, true)
        )

        assertEquals(
            listOf(
                "Apple Cinnamon Bowl", "Basic Nut Milk", "Chocolate Date Bites", "Crunchy Carrot Bowl",
                "Layered Berry Tart", "Rainbow Bowl", "Spinach Pesto"
            ),
            names(repository.getRecipesByIngredients(null, false, listOf("Nuts")))
        )
        // free = true keeps only two of the seven recipes that use nuts.
        assertEquals(
            listOf("Basic Nut Milk", "Chocolate Date Bites"),
            names(repository.getRecipesByIngredients(null, true, listOf("Nuts")))
        )
        // Several ingredient names within one book: only Banana Ice Cream is expected.
        assertEquals(
            listOf("Banana Ice Cream"),
            names(repository.getRecipesByIngredients(sweets, false, listOf("Mint", "Banana")))
        )
    }

    @Test
    fun recipeCategoriesPerBookAndFree() {
        // Rows are pairs of category and book, so first is read here and second below; this book's
        // categories come in the order shown, not by name.
        assertEquals(
            listOf("Smoothies", "Salads", "Mains"),
            repository.getAllRecipeCategoriesByBook(bookId("Fifty Fresh Plates")).map { it.first.name }
        )
        val all = repository.getAllRecipeCategoriesByBook().map { it.second.name }
        assertEquals(22, all.size)
        // Each book's rows are contiguous, as the sticky headers need.
        assertEquals(all.distinct().size - 1, all.zipWithNext().count { (a, b) -> a != b })

        // The free rows cover five of the books, which come back in this order.
        val free = repository.getAllFreeRecipeCategoriesByBook()
        assertEquals(11, free.size)
        assertEquals(
            listOf(
                "Raw Kitchen Basics", "Soups, Salads and Toppings", "Fifty Fresh Plates",
                "Crisp Bowls and Crackers", "Sweet Treats Without an Oven"
            ),
            free.map { it.second.name }.distinct()
        )
    }

    @Test
    fun pricesBySkuIngredientCountsAndFreeIngredientCategories() {
        // Only the book with the matching SKU gets the price; the unknown SKU changes nothing and
        // throws nothing.
        repository.updateBookPriceBySku("com.pi.rawfood.book.50", "$4.99")
        repository.updateBookPriceBySku("com.pi.rawfood.book.unknown", "$1.99")
        assertEquals(listOf("", "", "$4.99", "", "", "", ""), repository.getBooks().map { it.price })

        assertEquals(16, repository.getIngredientsForBook("Fifty Fresh Plates"))
        assertEquals(10, repository.getIngredientsForBook("Sweet Treats Without an Oven"))

        // Adds a category that no ingredient uses, through the ObjectBox store reached from a
        // loaded book.
        repository.getBooks()[0].__boxStore!!.boxFor(IngredientCategory::class.java)
            .put(IngredientCategory(category = "Unused"))
        assertEquals(7, repository.getIngredientCategories(false).size)
        // With true, only Unused is left out of the seven, and the names come back sorted.
        assertEquals(
            listOf("Fats", "Fruits", "Herbs & Seasonings", "Leafy Greens", "Other", "Vegetables"),
            repository.getIngredientCategories(true).map { it.category }
        )
    }
}
