package com.pi.rawfood.repository.entity

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

@Entity
data class IngredientCategory(
    @Id var id: Long = 0,
    val category: String = ""
) {
    /**
     * Groups Metadata entries, not Ingredient rows.
     */
    @JvmField var ingredients: ToMany<Metadata> = ToMany(this, IngredientCategory_.ingredients)

    /** Set by the generated cursor; ObjectBox resolves relations through it. */
    @JvmField @kotlin.jvm.Transient var __boxStore: BoxStore? = null
}
