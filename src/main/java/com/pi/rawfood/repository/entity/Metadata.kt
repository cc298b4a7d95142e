package com.pi.rawfood.repository.entity

import com.google.gson.annotations.SerializedName
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne

/**
 * This entity is for categorizing and sort ingredients by shopping unit
 *
 * 1. Metadata has a one-to-many relationship to Ingredient, 1 Metadata will have many Ingredients,
 * because the shopping name and unit might differ from the unit and name of the ingredients,
 * therefore many ingredients could point to one metadata.
 *
 * 2. Metadata holds the volume and weight of one item of the shopping unit.
 *
 * 3. Some products might be sold by the each instead of weight and volume,
 * their unit should be "each".
 *
 */
@Entity
data class Metadata(
    @Id var id: Long = 0L,
    @SerializedName("item_unit") val itemUnit: String = "",
    @SerializedName("item_volume") val itemVolume: Double = 0.0,
    @SerializedName("item_weight") val itemWeight: Double = 0.0,
    val keyword: String= "",
    @SerializedName("search_name") val searchName: String = "",
    @SerializedName("shopping_name") val shoppingName: String = "",
    @SerializedName("shopping_unit") val shoppingUnit: String = ""
){
    /**
     * Several ingredients can share one metadata row.
     */
    @JvmField var ingredients: ToMany<Ingredient> = ToMany(this, Metadata_.ingredients)
    /**
     * Single category link; its target is null when no category has been linked.
     */
    @JvmField var category: ToOne<IngredientCategory> = ToOne(this, Metadata_.category)

    /** Set by the generated cursor; ObjectBox resolves relations through it. */
    @JvmField @kotlin.jvm.Transient var __boxStore: BoxStore? = null
}
