/*
 * Plain data holder for one recipe, with nested lists of subrecipes, ingredients and optionals,
 * each of which may be null.
 */
package com.pi.rawfood.core.database.seeder.gson

/**
 * Only free, priority and categories have defaults (false, 0, empty list), so every other field
 * must be passed when constructing.
 */
data class RecipeGSON(
    val free: Boolean = false,
    val priority: Int = 0,
    val category: String?,
    val categories: List<String>? = listOf(),
    val contributed: String?,
    val desc: String?,
    val image: String?,
    val name: String?,
    val note: String?,
    val subrecipes: List<SubrecipeGSON>?,
    val ingredients: List<IngredientGSON>?,
    val optionals: List<OptionalGSON>?
)
