/*
 * Describes one book read from seed JSON, carrying its recipes as nested RecipeGSON entries.
 */
package com.pi.rawfood.core.database.seeder.gson

data class BookGSON(
    val priority: Int,
    val bookLink: String?,
    val cover: String?,
    val desc: String?,
    val name: String?,
    val price: Float?,
    val purchaseIdentifier: String,
    val recipes: List<RecipeGSON>
)
