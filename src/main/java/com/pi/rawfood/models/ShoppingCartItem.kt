package com.pi.rawfood.models

import com.pi.rawfood.utils.RawUnitUtil

/**
 * One shopping list row, stored as JSON by PreferencesManager. Equal rows compare equal, so the
 * stored list finds an adapter's item with indexOf and removes it with minus.
 */
data class ShoppingCartItem(
    val shoppingName: String,
    var quantity: Double,
    val shoppingUnit: String,
    val itemUnit: String,
    val itemWeight: Double,
    val itemVolume: Double
) {
    /**
     * The amount one + or − press moves: one item's weight or volume when the item has an item
     * unit, else the default step of the shopping unit.
     */
    fun stepValue(): Double = when {
        shoppingUnit == RawUnitUtil.SHOPPING_UNIT_COUNT -> RawUnitUtil.COUNT_DEFAULT_STEP
        itemUnit.isNotBlank() && shoppingUnit == RawUnitUtil.SHOPPING_UNIT_WEIGHT -> itemWeight
        itemUnit.isNotBlank() && shoppingUnit == RawUnitUtil.SHOPPING_UNIT_VOLUME -> itemVolume
        shoppingUnit == RawUnitUtil.SHOPPING_UNIT_WEIGHT -> RawUnitUtil.WEIGHT_DEFAULT_STEP
        shoppingUnit == RawUnitUtil.SHOPPING_UNIT_VOLUME -> RawUnitUtil.VOLUME_DEFAULT_STEP
        else -> RawUnitUtil.COUNT_DEFAULT_STEP
    }
}
