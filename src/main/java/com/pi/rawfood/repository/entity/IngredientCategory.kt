package com.pi.rawfood.repository.entity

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
    lateinit var ingredients: ToMany<Metadata>
}
