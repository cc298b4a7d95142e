/*
 * Describes a recipe category whose mutable id defaults to 0.
 */
package com.pi.rawfood.core.database.seeder.gson

data class RecipeCategoryGSON(
    var id: Long = 0,
    val priority: Int?,
    val desc: String?,
    val name: String?
)
