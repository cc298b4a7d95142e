package com.pi.rawfood.repository.entity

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
    lateinit var categories: ToMany<RecipeCategory>
    var subrecipes: ToMany<Subrecipe>? = null
    lateinit var optionals: ToMany<Optional>
    lateinit var ingredients: ToMany<Ingredient>
    lateinit var book: ToOne<Book>

    /**
     * Returns null when there are no optionals. Every optional needs a non-null displayName, or
     * this throws.
     */
    fun displayOptionals() =
        if (optionals.isNullOrEmpty()) null else "Optionals:\n" +
            optionals.joinToString(
                separator = "\n\u2022 ",
                prefix = "\u2022 ",
                transform = { it.displayName!! })

    fun displayNote() = if(note.isNullOrBlank()) "" else "Notes:\n" + note

    /**
     * A recipe is unlocked when its book is purchased or free, or when the recipe itself is free.
     * The book link must have a target.
     */
    fun isLocked() = !(book.target.purchased) && !(book.target.free) && !free

}
