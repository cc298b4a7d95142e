/*
 * Carries per-item unit, volume, weight and search data read from snake_case seed JSON keys.
 */
package com.pi.rawfood.core.database.seeder.gson

import com.google.gson.annotations.SerializedName

/**
 * Only itemVolume and itemWeight lack defaults, so direct construction must supply both.
 */
data class MetadataGSON(
    @SerializedName("item_unit")
    val itemUnit: String = "",
    @SerializedName("item_volume")
    val itemVolume: Double,
    @SerializedName("item_weight")
    val itemWeight: Double,
    val keyword: String? = "",
    @SerializedName("search_name")
    val searchName: String? = "",
    @SerializedName("shopping_name")
    val shoppingName: String = "",
    @SerializedName("shopping_unit")
    val shoppingUnit: String? = ""
)
