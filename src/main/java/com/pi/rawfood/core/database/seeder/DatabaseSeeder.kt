/*
 * Fills an ObjectBox store from JSON asset files parsed with Gson, writing recipe categories,
 * ingredient categories, ingredient metadata, and then books with their recipes. The order matters
 * because later imports resolve relations by querying rows written earlier: metadata finds its
 * ingredient category by name, recipes find their recipe categories by name, and ingredients find
 * metadata by shopping name. Each import reads an asset through readFromAsset, maps each parsed
 * object to an entity, sets its relation targets by id, and puts it into its box. The id that put
 * returns for a book, recipe or subrecipe is passed down so that child rows can point back to it.
 */
package com.pi.rawfood.core.database.seeder

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pi.rawfood.core.database.seeder.gson.BookGSON
import com.pi.rawfood.core.database.seeder.gson.IngredientGSON
import com.pi.rawfood.core.database.seeder.gson.MetadataGSON
import com.pi.rawfood.core.database.seeder.gson.OptionalGSON
import com.pi.rawfood.core.database.seeder.gson.RecipeCategoryGSON
import com.pi.rawfood.core.database.seeder.gson.RecipeGSON
import com.pi.rawfood.core.database.seeder.gson.SubrecipeGSON
import com.pi.rawfood.repository.entity.Book
import com.pi.rawfood.repository.entity.Ingredient
import com.pi.rawfood.repository.entity.IngredientCategory
import com.pi.rawfood.repository.entity.IngredientCategory_
import com.pi.rawfood.repository.entity.Metadata
import com.pi.rawfood.repository.entity.Metadata_
import com.pi.rawfood.repository.entity.Optional
import com.pi.rawfood.repository.entity.Recipe
import com.pi.rawfood.repository.entity.RecipeCategory
import com.pi.rawfood.repository.entity.RecipeCategory_
import com.pi.rawfood.repository.entity.Subrecipe
import io.objectbox.BoxStore
import java.lang.reflect.Type
import timber.log.Timber

/**
 * A utility to seed the database with data from assets. The [seed] method runs all imports
 * inside a single transaction.
 */
class DatabaseSeeder(private val context: Context,
                     private val boxStore: BoxStore) {
    /**
     * The call order inside the transaction is required, because each later step looks up rows
     * that an earlier step wrote. An exception in any step, such as a missing asset or a failed
     * lookup, makes runInTx abort, so none of the seeded rows are committed.
     */
    fun seed() {
        boxStore.runInTx {
            importRecipeCategories()
            importIngredientCategories()
            importMetadata()
            importRecipes()
        }
    }

    private fun importRecipeCategories() {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // RecipeCategoryGSON objects; a plain class literal would lose that type to erasure.
        val token = object : TypeToken<ArrayList<RecipeCategoryGSON>>() {}.type
        val items: ArrayList<RecipeCategoryGSON> =
            readFromAsset(context, "databases/categoryDescriptions.json", token)

        for (item in items) {
            RecipeCategory(
                name = item.name,
                priority = item.priority,
                desc = item.desc
            ).apply {
                boxStore.boxFor(RecipeCategory::class.java).put(this)
            }
        }
    }

    private fun importIngredientCategories() {
        val token = object : TypeToken<ArrayList<String>>() {}.type
        val items: ArrayList<String> =
            readFromAsset(context, "databases/ingredientCategories.json", token)

        for (item in items) {
            // Each string in the array becomes one row, so a repeated name produces two rows, and
            // importMetadata then links to whichever id comes first.
            IngredientCategory(category = item).apply {
                boxStore.boxFor(IngredientCategory::class.java).put(this)
            }
        }
    }

    private fun importMetadata() {
        // The category strings here must match names read from ingredientCategories.json, because
        // importMetadata looks them up and calls first(), which throws when nothing matches.
        val files = arrayOf(
            MetadataFile(fileName = "databases/fatsIngredientMetadata.json", category = "Fats"),
            MetadataFile(
                fileName = "databases/fruitsIngredientMetadata.json",
                category = "Fruits"
            ),
            MetadataFile(
                fileName = "databases/herbsAndSeasoningsIngredientMetadata.json",
                category = "Herbs & Seasonings"
            ),
            MetadataFile(
                fileName = "databases/leafyGreensIngredientMetadata.json",
                category = "Leafy Greens"
            ),
            MetadataFile(fileName = "databases/otherIngredientMetadata.json", category = "Other"),
            MetadataFile(
                fileName = "databases/vegetablesIngredientMetadata.json",
                category = "Vegetables"
            )
        )

        for (file in files) {
            val token = object : TypeToken<ArrayList<MetadataGSON>>() {}.type
            val items: ArrayList<MetadataGSON> =
                    // open file
                readFromAsset(context, file.fileName, token)

            // The category comes from the file the entry was read from, not from the entry's own
            // JSON.
            for (item in items) {
                // import metadata mapped to each category
                importMetadata(item, category = file.category)
            }
        }
    }

    /**
     * A null keyword, searchName or shoppingUnit is stored as an empty string. shoppingName is
     * stored as read, and importRecipeIngredient later matches ingredients against that value.
     */
    private fun importMetadata(metadataJson: MetadataGSON, category: String) {
        metadataJson.run {
            Metadata(
                itemUnit = itemUnit,
                itemVolume = itemVolume,
                itemWeight = itemWeight,
                keyword = keyword ?: "",
                searchName = searchName ?: "",
                shoppingName = shoppingName,
                shoppingUnit = shoppingUnit ?: ""
            )
        }.apply {
            // find corresponding category
            boxStore
                .boxFor(IngredientCategory::class.java)
                .query()
                .equal(IngredientCategory_.category, category)
                .build()
                .findIds()
                .first()
                .let { id ->
                    this.category.targetId = id
                }

            // The category target is set before put, so the relation is saved together with the
            // entity.
            boxStore.boxFor(Metadata::class.java).put(this)
        }
    }

    private fun importRecipes() {
        // The second value of each entry is stored as the book's `cover`.
        val files = listOf(
            BookFile("databases/tra_50.json", "tra_50_cover"),
            BookFile("databases/tra_101.json", "tra_101_cover"),
            BookFile("databases/tra_cbc.json", "tra_cbc_cover"),
            BookFile("databases/tra_frp.json", "tra_frp_cover"),
            BookFile("databases/tra_nrd.json", "tra_nrd_cover"),
            BookFile("databases/tra_RT.json", "tra_rt_cover"),
            BookFile("databases/tra_sst.json", "tra_sst_cover")
        )

        for (file in files) {
            // BookGSON is not generic, so its class object is enough for Gson here, unlike the
            // list imports.
            val bookJson = readFromAsset<BookGSON>(context, file.fileName, BookGSON::class.java)
            importRecipeBook(bookJson, file.coverAsset)
        }
    }

    /**
     * name!! throws if the book JSON has no name, which aborts the whole seed. The id that put
     * returns links every recipe of the book.
     */
    private fun importRecipeBook(book: BookGSON, coverAsset: String) {
        val bookID = book.run {
            Book(
                priority = priority,
                bookLink = bookLink,
                cover = coverAsset,
                desc = desc,
                name = name!!,
                purchaseIdentifier = purchaseIdentifier
            )
        }.let { boxStore.boxFor(Book::class.java).put(it) }

        for (item in book.recipes) {
            importRecipe(bookID, item)
        }
    }

    /**
     * Categories come from the `categories` list when it has entries. Otherwise they come from the
     * single `category` field, which must then be non-null. For example, an empty `categories`
     * with `category` "X" gives one lookup for "X". Each name must match a seeded RecipeCategory,
     * or findFirst()!! throws.
     */
    private fun importRecipe(bookID: Long, recipe: RecipeGSON) {
        val recipeID = Recipe(
            contributed = recipe.contributed,
            desc = recipe.desc,
            free = recipe.free,
            image = recipe.image.sanitizeImageName(),
            name = recipe.name,
            note = recipe.note,
            priority = recipe.priority
        ).apply {
            // book
            book.targetId = bookID

            // categories
            when (recipe.categories.isNullOrEmpty()) {
                true -> {
                    categories.add(
                        boxStore.boxFor(RecipeCategory::class.java)
                            .query()
                            .equal(RecipeCategory_.name, recipe.category!!)
                            .build()
                            .findFirst()!!
                    )
                }
                false -> {
                    for (category in recipe.categories) {
                        categories.add(
                            boxStore.boxFor(RecipeCategory::class.java)
                                .query()
                                .equal(RecipeCategory_.name, category)
                                .build()
                                .findFirst()!!
                        )
                    }
                }
            }
        }.let { boxStore.boxFor(Recipe::class.java).put(it) }

        // import recipe ingredients
        if (recipe.ingredients != null) {
            // Top-level ingredients keep the default subRecipeID of 0, so they get no subrecipe
            // target.
            for (ingredient in recipe.ingredients) {
                importRecipeIngredient(recipeID = recipeID, ingredient = ingredient)
            }
        }

        // import recipe optionals
        if (recipe.optionals != null) {
            for (optional in recipe.optionals) {
                importRecipeOptional(recipeID = recipeID, optional = optional)
            }
        }

        // import recipe subrecipes
        if (recipe.subrecipes != null) {
            for (subrecipe in recipe.subrecipes) {
                importSubRecipe(recipeID = recipeID, subRecipe = subrecipe)
            }
        }
    }

    /**
     * The subrecipe is saved first so that its id exists. Its ingredients and optionals then
     * receive both that id and the parent recipe id.
     */
    private fun importSubRecipe(recipeID: Long, subRecipe: SubrecipeGSON) {
        subRecipe
            .run {
                Subrecipe(
                    desc = desc,
                    name = name,
                    priority = priority
                )
            }
            .apply { recipe.targetId = recipeID }
            .let { boxStore.boxFor(Subrecipe::class.java).put(it) }
            .let { subRecipeID ->
                for (ingredient in subRecipe.ingredients) {
                    importRecipeIngredient(
                        recipeID = recipeID,
                        subRecipeID = subRecipeID,
                        ingredient = ingredient
                    )
                }

                if (subRecipe.optionals != null) {
                    for (optional in subRecipe.optionals) {
                        importRecipeOptional(
                            recipeID = recipeID,
                            subRecipeID = subRecipeID,
                            optional = optional
                        )
                    }
                }
            }
    }

    /**
     * A null volume becomes 0f and a null volumeUnit becomes "count", while count, weight and
     * shoppingName are copied as read.
     */
    private fun importRecipeIngredient(recipeID: Long,
                                       subRecipeID: Long = 0L,
                                       ingredient: IngredientGSON) {
        ingredient.run {
            Ingredient(
                count = count,
                name = name,
                shoppingName = shoppingName,
                weight = weight,
                volume = volume ?: 0f,
                volumeUnit = volumeUnit ?: "count"
            )
        }.apply {
            recipe.targetId = recipeID
            this.subrecipe.targetId = subRecipeID

            // A null or empty shoppingName skips the metadata link. Otherwise the first matching
            // metadata id is used, and if there is no match, a warning is logged and the
            // ingredient is still saved without metadata.
            if (!ingredient.shoppingName.isNullOrEmpty()) {
                boxStore
                    .boxFor(Metadata::class.java)
                    .query()
                    .equal(Metadata_.shoppingName, ingredient.shoppingName)
                    .build()
                    .findIds()
                    .firstOrNull()
                    .let { metadataId ->
                        if (metadataId != null) {
                            this.metadata.targetId = metadataId
                        } else {
                            Timber.w("IMPORT: Missing metadata entry! Ingredient: ${ingredient.name} (${ingredient.shoppingName})")
                        }
                    }
            }
        }.let { ingredient ->
            boxStore.boxFor(Ingredient::class.java).put(ingredient)
        }
    }

    /**
     * Unlike ingredients, volume and volumeUnit are passed through with no defaults for null.
     */
    private fun importRecipeOptional(recipeID: Long,
                                     subRecipeID: Long = 0L,
                                     optional: OptionalGSON) {
        optional.run {
            Optional(
                count = count,
                name = name,
                priority = priority,
                volume = volume,
                volumeUnit = volumeUnit,
                weight = weight
            )
        }.apply {
            // Top-level optionals keep the default `subRecipeID` of 0, so they have no subrecipe
            // target; a subrecipe's optional gets no recipe target.
            if (subRecipeID == 0L) recipe.targetId = recipeID
            subrecipe.targetId = subRecipeID
        }.let { optional ->
            boxStore.boxFor(Optional::class.java).put(optional)
        }
    }

    // region helpers

    data class MetadataFile(val fileName: String, val category: String)

    /**
     * coverAsset is stored verbatim as Book.cover.
     */
    data class BookFile(val fileName: String, val coverAsset: String)

    /**
     * use closes the reader even when parsing throws. A missing asset makes open throw, which
     * aborts the enclosing transaction. The parsed result is returned as the caller's T without
     * any check.
     */
    private fun <T> readFromAsset(context: Context, fileName: String, type: Type): T =
        context
            .assets
            .open(fileName)
            .bufferedReader()
            .use { bufferedReader ->
                Gson().fromJson(bufferedReader, type)
            }

    /**
     * Keeps the text before the first dot: "photo.jpg" gives "photo", and "a.b.png" gives "a". A
     * name without a dot is returned whole, and null stays null.
     */
    private fun String?.sanitizeImageName(): String? = this?.substringBefore(".")

    // endregion helpers
}
