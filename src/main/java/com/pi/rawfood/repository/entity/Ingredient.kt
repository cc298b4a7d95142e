/*
 * ObjectBox entity for one recipe ingredient, linked to a Subrecipe, a Recipe and a Metadata. At
 * construction, the "#v" and "#w" placeholders in name are expanded into displayName with
 * dual-unit amounts. toShoppingIngredient turns the ingredient into a cart item, using the linked
 * Metadata for its name and units.
 */
package com.pi.rawfood.repository.entity

import com.google.gson.annotations.SerializedName
import com.pi.rawfood.models.ShoppingCartItem
import com.pi.rawfood.utils.RawUnitUtil
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import java.math.RoundingMode
import java.text.DecimalFormat

@Entity
data class Ingredient(
    @Id var id: Long = 0,
    var weight: Float = 0f,
    var count: Float = 0f,
    val name: String? = "",
    @SerializedName("shopping_name")
    val shoppingName: String? = "",
    val priority: Int = 0,
    val volume: Float? = 0f,

    @SerializedName("volume_unit")
    val volumeUnit: String = "count"
) {
    /**
     * Set once in init from the constructor values, so later changes to weight do not update it.
     */
    val displayName: String?

    fun toShoppingIngredient(): ShoppingCartItem {
        // The shopping name and units come from this linked Metadata, not from the ingredient's
        // own fields.
        val metadata = this.metadata.target
        val quantity = RawUnitUtil.shoppingQuantityForIngredient(this)

        return ShoppingCartItem(
            metadata.shoppingName,
            quantity = 0.0,
            shoppingUnit = metadata.shoppingUnit,
            metadata.itemUnit,
            metadata.itemWeight,
            metadata.itemVolume
        ).apply { this.quantity = if (quantity == 0.0) stepValue() else quantity }
    }

    init {
        // Replaces "#v" with the volume and its unit, followed by the millilitre figure from
        // RawUnitUtil.
        var name = this.name?.replace("#v", "$volume $volumeUnit / ${volume?.let { RawUnitUtil.imperialToMillilitres(it.toDouble(), volumeUnit) }} ml")
        // Pounds are weight × 22 / 10000, rounded up to two decimals. For example, weight 100
        // gives "0.22 lb / 100.0 g".
        name = name?.replace(
            "#w",
            "${DecimalFormat("#.##").apply {
                roundingMode = RoundingMode.CEILING
            }.format(weight * 22.0 / 10000)} lb / $weight g"
        )

        displayName = name

    }


    @JvmField var subrecipe: ToOne<Subrecipe> = ToOne(this, Ingredient_.subrecipe)
    @JvmField var recipe: ToOne<Recipe> = ToOne(this, Ingredient_.recipe)
    @JvmField var metadata: ToOne<Metadata> = ToOne(this, Ingredient_.metadata)

    /** Set by the generated cursor; ObjectBox resolves relations through it. */
    @JvmField @kotlin.jvm.Transient var __boxStore: BoxStore? = null
}
