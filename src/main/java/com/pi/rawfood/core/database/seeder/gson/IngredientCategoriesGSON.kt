/*
 * Holds a category name and an id defaulting to 0.
 */
package com.pi.rawfood.core.database.seeder.gson

data class IngredientCategoriesGSON(
    val id: Long = 0,
    val category: String
)
