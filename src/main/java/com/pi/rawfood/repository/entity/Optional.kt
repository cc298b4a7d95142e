package com.pi.rawfood.repository.entity

import com.google.gson.annotations.SerializedName
import com.pi.rawfood.utils.RawUnitUtil
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient
import io.objectbox.relation.ToOne
import java.math.RoundingMode
import java.text.DecimalFormat

///
/// An optional ingredient, belonging to either a subrecipe or a recipe
///
@Entity
data class Optional(
    @Id var id: Long = 0,
    val count: Float = 0f,
    val name: String? = "",
    val priority: Float = 0f,
    val volume: Float = 0f,
    @SerializedName("volume_unit") val volumeUnit: String? = "",
    val weight: Float = 0f,
){
    /**
     * An optional belongs to either a subrecipe or a recipe, so only one of these two links is
     * expected to point somewhere.
     */
    @JvmField var subrecipe: ToOne<Subrecipe> = ToOne(this, Optional_.subrecipe)
    @JvmField var recipe: ToOne<Recipe> = ToOne(this, Optional_.recipe)

    // Name with "#v" replaced by the volume and "#w" by the weight in lb and g
    @Transient
    val displayName: String? =
        name?.replace(
            "#v",
            "$volume $volumeUnit / ${RawUnitUtil.imperialToMillilitres(volume.toDouble(), volumeUnit ?: "")} ml"
        )?.let {
                // Weight is converted at 2.2 lb per kilogram: 101 g gives 0.2222, shown as "0.23
                // lb / 101.0 g".
                DecimalFormat(
                    "#.##"
                ).apply {
                    // Rounding up keeps the pound figure from ever being below the exact value.
                    roundingMode = RoundingMode.CEILING
                }.let { df ->
                    it.replace("#w", "${df.format(weight * 22.0 / 10000)} lb / $weight g")
                }
        }

    /** Set by the generated cursor; ObjectBox resolves relations through it. */
    @JvmField @kotlin.jvm.Transient var __boxStore: BoxStore? = null
}
