package com.pi.rawfood.repository.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

@Entity
data class RecipeCategory (
    @Id var id: Long = 0,
    val priority: Int?,
    val desc: String?,
    val name: String?,
) {
    /**
     * ObjectBox assigns this relation when the entity is created or loaded, not the constructor.
     */
    lateinit var recipes: ToMany<Recipe>
}
