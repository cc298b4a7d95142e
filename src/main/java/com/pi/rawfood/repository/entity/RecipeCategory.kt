package com.pi.rawfood.repository.entity

import io.objectbox.BoxStore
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
     * Backlink of Recipe.categories, created with the entity and resolved through __boxStore.
     */
    @JvmField var recipes: ToMany<Recipe> = ToMany(this, RecipeCategory_.recipes)

    /** Set by the generated cursor; ObjectBox resolves relations through it. */
    @JvmField @kotlin.jvm.Transient var __boxStore: BoxStore? = null
}
