/*
 * Describes one recipe ingredient from seed JSON, with SerializedName mapping the snake_case keys
 * shopping_name and volume_unit onto these properties.
 */
package com.pi.rawfood.core.database.seeder.gson

import com.google.gson.annotations.SerializedName

data class IngredientGSON(
    val weight: Float,
    val count: Float,
    @SerializedName("shopping_name")
    val shoppingName: String?,
    val name: String? = "",
    val priority: Int,
    val volume: Float?,
    @SerializedName("volume_unit")
    val volumeUnit: String?
)
