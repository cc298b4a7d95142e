package com.pi.rawfood.manager

import android.content.Context
import androidx.preference.PreferenceManager
import com.android.billingclient.api.Purchase
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pi.rawfood.models.ShoppingCartItem

/**
 * Wrapper class to facilitate interaction with SharedPreferences
 * Ensure to call the init(Context: context) method to properly instantiate this class
 */
object PreferencesManager {

    lateinit var isFirstLaunch: Preference<Boolean>
    lateinit var deviceToken: Preference<String>

    private lateinit var _databaseVersion: Preference<Int>

    var databaseVersion: Int
        get() = _databaseVersion.get()
        set(v) = _databaseVersion.set(v)

    lateinit var shoppingItems: Preference<List<ShoppingCartItem>>
    lateinit var skuList: Preference<List<Purchase>>

    class SkuPreferenceAdapter : Preference.Converter<List<Purchase>> {
        override fun deserialize(serialized: String): List<Purchase> {
            return Gson().fromJson(serialized, object : TypeToken<List<Purchase>>() {}.type)
        }

        override fun serialize(value: List<Purchase>): String {
            return Gson().toJson(value, object : TypeToken<List<Purchase>>() {}.type)
        }

    }

    class ShoppingItemsPreferenceAdapter : Preference.Converter<List<ShoppingCartItem>> {
        override fun deserialize(jsonString: String): List<ShoppingCartItem> {
            return Gson().fromJson(
                jsonString,
                object : TypeToken<List<ShoppingCartItem>>() {}.type
            )
        }

        override fun serialize(ingredientsList: List<ShoppingCartItem>): String {
            return Gson().toJson(
                ingredientsList,
                object : TypeToken<List<ShoppingCartItem>>() {}.type
            )

        }

    }


    /**
     * Must run before any property here is read, since reading an unset lateinit property throws
     * UninitializedPropertyAccessException.
     */
    fun init(context: Context) {
        val preferences =
            RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(context))
        this.isFirstLaunch = preferences.getBoolean("pref.isFirstLaunch", true)
        this.deviceToken = preferences.getString("pref.deviceToken")
        this.shoppingItems = preferences.getObject(
            "pref.shoppingItems",
            emptyList(),
            ShoppingItemsPreferenceAdapter()
        )

        this.skuList = preferences.getObject(
            "pref.skuList",
            emptyList(),
            SkuPreferenceAdapter()
        )
        this._databaseVersion = preferences.getInteger("ref.database_version", 0)
    }

    fun addShoppingItem(item: ShoppingCartItem) {
        // Items with an empty or whitespace-only name are silently ignored.
        if (item.shoppingName.isBlank()) return

        val existingItems = shoppingItems.get()
        // Duplicates are matched by shoppingName only. For example, 2.0 already stored plus 1.5
        // added gives 3.5.
        if (existingItems.any { item.shoppingName == it.shoppingName }) {
            // Find the item with the same shopping name as the item-to-add and increase
            // its quantity. This is to avoid adding an item that is the same as an existing item in the data
            val items = existingItems.toMutableList()
            val existingItem = items.firstOrNull { it.shoppingName == item.shoppingName }
            if (existingItem != null) {
                // toMutableList copies the list, not its elements, so this changes the stored
                // object in place before set persists it.
                existingItem.quantity = existingItem.quantity + item.quantity
            }

            // apply the change
            shoppingItems.set(items)
        } else {
            shoppingItems.set(existingItems + item)
        }
    }

    fun removeShoppingItem(item: ShoppingCartItem) {
        // Removes only the first equal element. If none matches, the list is stored unchanged.
        val existingItems = shoppingItems.get() - item
        shoppingItems.set(existingItems)
    }

    fun increaseShoppingQuantity(item: ShoppingCartItem) {
        val items = shoppingItems.get().toMutableList()

        // The item must already be in the stored list: indexOf returns -1 when no element matches,
        // and items[-1] then throws. The lookup runs before the quantity changes.
        val index = items.indexOf(item)

        item.quantity += item.stepValue()
        items[index] = item
        shoppingItems.set(items)
    }

    fun decreaseShoppingQuantity(item: ShoppingCartItem) {
        val items = shoppingItems.get().toMutableList()

        val index = items.indexOf(item)

        item.quantity -= item.stepValue()
        // quantity never goes below zero
        if (item.quantity < 0) {
            // Clamps at zero. For example, 0.5 minus a step of 1.0 gives 0.0, not -0.5.
            item.quantity = 0.0
        }

        items[index] = item
        shoppingItems.set(items)
    }
}
