/*
 * ObjectBox entity for a book. Its free and purchased flags are computed on each read: free means
 * a blank purchaseIdentifier, and purchased means that identifier is in the SKU list held by
 * PreferencesManager. Recipe counts come from the recipes ToMany relation.
 */
package com.pi.rawfood.repository.entity

import android.app.Activity
import com.pi.rawfood.manager.PreferencesManager
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

@Entity
data class Book constructor(
    @Id var id: Long = 0,
    val priority: Int = 0,
    val bookLink: String? = "",
    val cover: String? = "",
    val desc: String? = "",
    val name: String = "",
    val purchaseIdentifier: String = ""
) {
    /**
     * The getter turns a stored null into "", so readers always get a non-null string.
     */
    var price: String? = null
        get() = field ?: ""

    /**
     * Android's getIdentifier returns 0 when no drawable has the cover name.
     */
    fun getDrawableCover(activity: Activity): Int {
        return activity.resources.getIdentifier(cover, "drawable", activity.packageName)
    }

    val free: Boolean get() = purchaseIdentifier.isBlank()

    val purchased: Boolean
        get() = PreferencesManager.skuList.get().any { it.sku == purchaseIdentifier }

    fun uniqueRecipes(): Int? {
        return recipes.size
    }

    fun uniqueCategories(): Int? {
        // Each recipe's categories are joined into one string, so distinct combinations are
        // counted: recipes tagged [A,B], [A,B] and [A] give 2.
        return recipes.map { recipe -> recipe.categories.joinToString() }.distinct().size
    }

    @JvmField var recipes: ToMany<Recipe> = ToMany(this, Book_.recipes)

    /** Set by the generated cursor; ObjectBox resolves relations through it. */
    @JvmField @kotlin.jvm.Transient var __boxStore: BoxStore? = null
}
