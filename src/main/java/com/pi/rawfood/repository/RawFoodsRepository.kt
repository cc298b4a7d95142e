/*
 * Declares the data-access contract for the recipe database. It offers lookups of recipes, books,
 * recipe categories and ingredient categories, filtered by book, free status, category or
 * ingredient names. It also has one write, which sets a book's price by SKU.
 */
package com.pi.rawfood.repository

import com.pi.rawfood.repository.entity.Book
import com.pi.rawfood.repository.entity.IngredientCategory
import com.pi.rawfood.repository.entity.Metadata
import com.pi.rawfood.repository.entity.Recipe
import com.pi.rawfood.repository.entity.RecipeCategory

interface RawFoodsRepository {
    fun getRecipe(id: Long): Recipe?
    fun getAllRecipeCategoriesByBook(id: Long? = null): List<Pair<RecipeCategory, Book>>
    fun getAllFreeRecipeCategoriesByBook(): List<Pair<RecipeCategory, Book>>
    fun getRecipeCategories(): List<RecipeCategory>
    fun getRecipesInCategoryForBook(book: Long, category: String, free: Boolean): List<Recipe>
    fun getRecipesForBook(book: String): List<Recipe>
    fun getRecipesByIngredients(bookId: Long?, free: Boolean, ingredients: List<String>): List<Recipe>
    /**
     * Returns an Int rather than a list, unlike the other per-book lookups.
     */
    fun getIngredientsForBook(book: String): Int
    fun getIngredientFilters(categoryId: Long, bookId: Long?, free: Boolean): List<String>
    fun getIngredientCategories(isFree: Boolean): List<IngredientCategory>
    fun hasIngredientCategories(): Boolean
    fun getBooks(): List<Book>
    fun getBook(id: Long): Book
    fun getIngredientCategoriesForBook(book: Long): List<IngredientCategory>
    fun getIngredientCategoryById(id: Long): IngredientCategory
    /**
     * Every parameter defaults to null, so callers name only the filters they need. Ingredients
     * here are Metadata entities, not the name strings that getRecipesByIngredients takes.
     */
    fun queryDatabase(
        free: Boolean? = null,
        query: String? = null,
        book: Long? = null,
        ingredients: Array<Metadata>? = null
    ): List<Recipe>

    fun updateBookPriceBySku(sku: String, price: String)
}
