/*
 * Answers the app's questions about books, recipes, categories and ingredients by querying an
 * ObjectBox store, with one box per entity type. Most methods build a query with the Kotlin query
 * DSL, often following links such as recipe to book or ingredient to metadata. They then sort or
 * de-duplicate the results in memory after find. Some methods combine several queries: category
 * listings walk books and then each book's categories, and the search merges a name query with an
 * ingredient query. The price update is the only write; getRecipe and getBook throw when nothing
 * matches.
 */
package com.pi.rawfood.repository.impl

import com.pi.rawfood.repository.RawFoodsRepository
import com.pi.rawfood.repository.entity.Book
import com.pi.rawfood.repository.entity.Book_
import com.pi.rawfood.repository.entity.Ingredient
import com.pi.rawfood.repository.entity.IngredientCategory
import com.pi.rawfood.repository.entity.IngredientCategory_
import com.pi.rawfood.repository.entity.Ingredient_
import com.pi.rawfood.repository.entity.Metadata
import com.pi.rawfood.repository.entity.Metadata_
import com.pi.rawfood.repository.entity.Recipe
import com.pi.rawfood.repository.entity.RecipeCategory
import com.pi.rawfood.repository.entity.RecipeCategory_
import com.pi.rawfood.repository.entity.Recipe_
import io.objectbox.BoxStore
import io.objectbox.kotlin.query

class RawFoodsRepositoryImpl(private val boxStore: BoxStore): RawFoodsRepository {

    /**
     * Every book is loaded and then sorted in memory, so lower priority values come first.
     */
    override fun getBooks() = boxStore.boxFor(Book::class.java).all.sortedBy { it.priority }

    override fun hasIngredientCategories(): Boolean {
        return !boxStore.boxFor(IngredientCategory::class.java).isEmpty
    }

    override fun getRecipeCategories(): List<RecipeCategory> {
        return boxStore.boxFor(RecipeCategory::class.java).all
    }

    override fun getIngredientCategoryById(id: Long): IngredientCategory {
        return boxStore.boxFor(IngredientCategory::class.java).get(id)
    }

    /**
     * A null id adds no condition, so every book is loaded. The resulting pairs are grouped by
     * book, and each group is ordered by category priority.
     */
    override fun getAllRecipeCategoriesByBook(id: Long?): List<Pair<RecipeCategory, Book>> {
        val books = boxStore.boxFor(Book::class.java).query {
            id?.let { equal(Book_.id, id)}
        }.find()
        val recipeCategories: MutableList<Pair<RecipeCategory, Book>> = mutableListOf()
        books.forEach { book ->
            getCategoriesForBook(book.id).forEach { category -> recipeCategories.add(Pair(category, book)) }
        }
        return recipeCategories
    }

    private fun getCategoriesForBook(id: Long): List<RecipeCategory> {
        return boxStore.boxFor(RecipeCategory::class.java).query {
            // The query keeps categories that have at least one recipe linked to the given book.
            link(RecipeCategory_.recipes).link(Recipe_.book).equal(Book_.id, id)
        }.find().sortedBy { it.priority }
    }

    override fun getAllFreeRecipeCategoriesByBook(): List<Pair<RecipeCategory, Book>> {
        // The free recipes are sorted by their book's priority, so the pairs built below follow
        // that book order.
        val freeRecipes = boxStore.boxFor(Recipe::class.java).query { equal(Recipe_.free, true) }.find().sortedBy { it.book.target.priority}
        val recipeCategories: MutableList<Pair<RecipeCategory, Book>> = mutableListOf()
        freeRecipes.forEach { recipe ->
            recipe.categories.forEach { category ->
                recipeCategories.add(Pair(category, recipe.book.target))
            }
        }
        // Pairs that compare equal are removed, such as a category reached through two free
        // recipes of the same book.
        return recipeCategories.distinct()
    }

    override fun getRecipesInCategoryForBook(book:Long, category:String, free: Boolean): List<Recipe> {
        return boxStore.boxFor(Recipe::class.java).query {
            link(Recipe_.book).equal(Book_.id, book)
            link(Recipe_.categories).equal(RecipeCategory_.name, category)
            // When free is false, no condition is added, so both free and paid recipes come back.
            if (free) equal (Recipe_.free, free)
        }.find().sortedBy { it.id }
    }

    override fun getIngredientsForBook(book: String): Int {
        // note: this gets the actual number of ingredients listed in recipes, not the number of ingredient categories
        val ingredients = boxStore.boxFor(Ingredient::class.java).query {
            link(Ingredient_.recipe).link(Recipe_.book).equal(Book_.name, book)
        }.find()
        // Null shopping names count as one distinct value, so the names kale, kale and null give a
        // count of 2.
        val shoppingNames: MutableList<String?> = mutableListOf()
        for (ingredient in ingredients) {
            shoppingNames.add(ingredient.shoppingName)
        }
        return shoppingNames.distinct().size
    }

    override fun getRecipesForBook(book: String): List<Recipe> {
        return boxStore.boxFor(Recipe::class.java).query {
            link(Recipe_.book).equal(Book_.name, book)
        }.find().sortedBy { it.id }
    }

    override fun queryDatabase(
        free: Boolean?, query: String?, book: Long?, ingredients: Array<Metadata>?
    ): List<Recipe> {
        // Two builders share the same book and free filters because the text match below targets
        // different properties in each. A null filter is simply left out.
        val queryNames = boxStore.boxFor(Recipe::class.java).query().apply {
            book?.let { equal(Recipe_.bookId, book) }
            free?.let { equal(Recipe_.free, free) }
        }
        val queryIngredients = boxStore.boxFor(Recipe::class.java).query().apply {
            book?.let { equal(Recipe_.bookId, book) }
            free?.let { equal(Recipe_.free, free) }
        }

        // A null query leaves both builders filtered only by book and free, so both return the
        // same recipes.
        query?.let {
            queryNames.contains(Recipe_.name, query)
            queryIngredients.link(Recipe_.ingredients).contains(Ingredient_.shoppingName, query)
        }
        val recipesByName = queryNames.build().find()
        val recipesByIngredient = queryIngredients.build().find()

        // A recipe can appear twice here when both its name and an ingredient match.
        var foundRecipes = recipesByName + recipesByIngredient

        // A recipe is kept if any of its ingredients' metadata equals any requested entry. An
        // empty array therefore removes every recipe, and an ingredient without a metadata
        // relation throws.
        ingredients?.let { metadata ->
            foundRecipes = foundRecipes.filter { recipe ->
                var hasAny = false
                for (ingredient in metadata) {
                    val targets = recipe.ingredients.map { it.metadata!!.target }
                    if (targets.contains(ingredient)) {
                        hasAny = true
                        break
                    }
                }
                hasAny
            }
        }
        // Duplicates from the two queries are removed before the list is sorted by name.
        return foundRecipes.distinct().sortedBy { it.name }
    }

    override fun getRecipe(id: Long): Recipe {
        return boxStore.boxFor(Recipe::class.java).query {
            equal(Recipe_.id, id)
        }.findFirst() !!
    }

    override fun getBook(id: Long):Book {
        return boxStore.boxFor(Book::class.java).query {
            equal(Book_.id, id)
        }.findFirst()!!
    }

    override fun getIngredientCategoriesForBook(book: Long): List<IngredientCategory> {
        val categories = boxStore.boxFor(IngredientCategory::class.java).query {
            link(IngredientCategory_.ingredients).link(Metadata_.ingredients)
                .link(Ingredient_.recipe).link(Recipe_.book).equal(Book_.id, book)
            // The query already orders by id, and the list is sorted by id again afterwards, so
            // both steps give ascending ids.
            order(IngredientCategory_.id)
        }.find()
        return categories.sortedBy { it.id}
    }

    override fun getIngredientCategories(isFree: Boolean): List<IngredientCategory> {
        return boxStore.boxFor(IngredientCategory::class.java).query {
            // When isFree is false, there is no condition, so every category is returned.
            if (isFree) {
                link(IngredientCategory_.ingredients).link(Metadata_.ingredients)
                    .link(Ingredient_.recipe)
                    .equal(Recipe_.free, isFree)
            }
        }.find()
    }

    override fun getIngredientFilters(categoryId: Long, bookId: Long?, free: Boolean): List<String> {
        val metadataList = boxStore.boxFor(Metadata::class.java).query {
            equal(Metadata_.categoryId, categoryId)
            // The bookId filter takes precedence, and the free filter applies only when no book is
            // given.
            if (bookId != null) link(Metadata_.ingredients).link(Ingredient_.recipe).equal(Recipe_.bookId, bookId)
            else if (free) link(Metadata_.ingredients).link(Ingredient_.recipe).equal(Recipe_.free, free)
        }.find()
        // The set merges keywords and search names. An empty keyword is skipped, but the search
        // name is always added.
        val ingredients = mutableSetOf<String>()
        metadataList.forEach { metadata ->
            if (metadata.keyword.isNotEmpty()) {
                ingredients.add(metadata.keyword)
            }
            ingredients.add(metadata.searchName)
        }
        // The sort is case-insensitive, so apple, Banana and cherry stay in that order.
        return ingredients.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER, { it }))
    }

    override fun updateBookPriceBySku(sku: String, price: String) {
        val box = boxStore.boxFor(Book::class.java)
        // Only the first book with this purchase identifier is changed, and when nothing matches,
        // nothing is written.
        box.query().equal(Book_.purchaseIdentifier, sku).build().findFirst()?.let { book ->
            book.price = price
            box.put(book)
        }
    }

    override fun getRecipesByIngredients(
        bookId: Long?,
        free: Boolean,
        ingredients: List<String>
    ): List<Recipe> {
        return boxStore.boxFor(Recipe::class.java).query {
            bookId?.let { equal(Recipe_.bookId, bookId) }
            if (free) equal (Recipe_.free, free)
            // A recipe matches when any of its ingredients' metadata has a search name or a
            // keyword in the given list.
            link(Recipe_.ingredients).link(Ingredient_.metadata)
                .`in`(Metadata_.searchName, ingredients.toTypedArray())
                .or().`in`(Metadata_.keyword, ingredients.toTypedArray())
        }.find().sortedBy { it.name }
    }
}
