/*
 * ObjectBox entity for a subrecipe that points to one Recipe and keeps to-many lists of
 * ingredients and optionals, which ObjectBox resolves through __boxStore. displayOptionals turns
 * the linked optionals into a bulleted text block.
 */
package com.pi.rawfood.repository.entity

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne

@Entity
data class Subrecipe (
    @Id var id: Long = 0,
    var desc: String? = "",
    var name: String? = "",
    val priority: Int = 0,
) {
    @JvmField var recipe: ToOne<Recipe> = ToOne(this, Subrecipe_.recipe)
    @JvmField var ingredients: ToMany<Ingredient> = ToMany(this, Subrecipe_.ingredients)
    @JvmField var optionals: ToMany<Optional> = ToMany(this, Subrecipe_.optionals)

    /**
     * Returns null when no optionals are linked; otherwise two optionals A and B give
     * "Optionals:\n• A\n• B". The !! throws if any displayName is null.
     */
    fun displayOptionals(): String? {
        return if (optionals.isNotEmpty()) {
            "Optionals:\n" + optionals.joinToString(
                prefix = "• ",
                separator = "\n• "
            ) { optional -> optional.displayName!! }
        } else null
    }

    /** Set by the generated cursor; ObjectBox resolves relations through it. */
    @JvmField @kotlin.jvm.Transient var __boxStore: BoxStore? = null
}
