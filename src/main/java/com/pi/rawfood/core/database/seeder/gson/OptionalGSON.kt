/*
 * Describes an optional recipe item whose numeric fields default to 0, with volume_unit mapped to
 * volumeUnit.
 */
package com.pi.rawfood.core.database.seeder.gson

import com.google.gson.annotations.SerializedName

data class OptionalGSON(
    val count: Float = 0f,
    val name: String?,
    val priority: Float = 0f,
    val volume: Float = 0f,
    @SerializedName("volume_unit")
    val volumeUnit: String?,
    val weight: Float = 0f
)
