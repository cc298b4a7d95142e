/*
 * Recipe is an ObjectBox entity holding a recipe's own fields and its relations to categories,
 * subrecipes, optionals, ingredients and one book. Its helpers build display text for optionals
 * and notes, and isLocked combines the recipe's free flag with its book's flags.
 */
package com.pi.rawfood.repository.entity

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne

@Entity
data class Recipe(
        @Id var id: Long = 0,
        val free: Boolean = false,
        val priority: Int =1,
        val contributed: String? = "",
        val desc: String? = "",
        val image: String? = null,
        val name: String? = "",
        val note: String? = ""
) {
    @JvmField var categories: ToMany<RecipeCategory> = ToMany(this, Recipe_.categories)
    var subrecipes: ToMany<Subrecipe>? = ToMany(this, Recipe_.subrecipes)
    @JvmField var optionals: ToMany<Optional> = ToMany(this, Recipe_.optionals)
    @JvmField var ingredients: ToMany<Ingredient> = ToMany(this, Recipe_.ingredients)
    @JvmField var book: ToOne<Book> = ToOne(this, Recipe_.book)

    /**
     * Returns null when there are no optionals; otherwise bullets each displayName, so optionals A
     * and B give "Optionals:\n• A\n• B".
     */
    fun displayOptionals() =
        if (optionals.isNullOrEmpty()) null else "Optionals:\n" +
            optionals.joinToString(
                separator = "\n\u2022 ",
                prefix = "\u2022 ",
                transform = { it.displayName!! })

    /**
     * A null or whitespace-only note gives an empty string rather than a bare heading.
     */
    fun displayNote() = if(note.isNullOrBlank()) "" else "Notes:\n" + note

    /**
     * Unlocked if any of the three flags is true: book purchased, book free, or recipe free.
     */
    val isLocked: Boolean get() = !(book.target.purchased) && !(book.target.free) && !free

    /** Set by the generated cursor; ObjectBox resolves relations through it. */
    @JvmField @kotlin.jvm.Transient var __boxStore: BoxStore? = null
}
