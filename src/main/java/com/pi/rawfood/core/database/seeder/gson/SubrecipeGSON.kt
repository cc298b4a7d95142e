/*
 * Holds one subrecipe; unlike the recipe, its ingredients list is non-null, and desc, name and
 * ingredients can be reassigned.
 */
package com.pi.rawfood.core.database.seeder.gson

data class SubrecipeGSON(
    var desc: String?,
    var name: String?,
    val priority: Int = 0,
    var ingredients: List<IngredientGSON>,
    val optionals: List<OptionalGSON>?
)
