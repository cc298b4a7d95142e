/*
 * Checks RawUnitUtil's unit conversions and display formatting as pure functions, with no app
 * setup, then which source field shoppingQuantityForIngredient takes for each shopping unit. The
 * quantity helper builds an Ingredient with attached Metadata, so each case sets only the fields
 * it needs and leaves the rest at zero.
 */
package com.pi.rawfood.utils

import com.pi.rawfood.repository.entity.Ingredient
import com.pi.rawfood.repository.entity.Metadata
import com.pi.rawfood.utils.RawUnitUtil.formattedFraction
import com.pi.rawfood.utils.RawUnitUtil.formattedShoppingAmount
import com.pi.rawfood.utils.RawUnitUtil.formattedWeight
import com.pi.rawfood.utils.RawUnitUtil.fractionString
import com.pi.rawfood.utils.RawUnitUtil.roundFractionNearestQuarterIfClose
import org.junit.Assert.assertEquals
import org.junit.Test

class RawUnitUtilTest {

    @Test
    fun convertsImperialUnitsAndPassesOthersThrough() {
        // The factors follow from the cases: tsp 5 ml, tbsp 15 ml, cup 250 ml, fl. oz. 29.574 ml,
        // lb 453.592 g, oz 28.35 g; other units come back unchanged.
        assertEquals(15.0, RawUnitUtil.imperialToMillilitres(3.0, "tsp"), 1e-9)
        assertEquals(30.0, RawUnitUtil.imperialToMillilitres(2.0, "tbsp"), 1e-9)
        assertEquals(375.0, RawUnitUtil.imperialToMillilitres(1.5, "cup"), 1e-9)
        assertEquals(59.148, RawUnitUtil.imperialToMillilitres(2.0, "fl. oz."), 1e-9)
        assertEquals(40.0, RawUnitUtil.imperialToMillilitres(40.0, "ml"), 1e-9)
        assertEquals(907.184, RawUnitUtil.imperialToGrams(2.0, "lb"), 1e-9)
        assertEquals(56.7, RawUnitUtil.imperialToGrams(2.0, "oz"), 1e-9)
        assertEquals(100.0, RawUnitUtil.imperialToGrams(100.0, "g"), 1e-9)
    }

    @Test
    fun fractionsRoundAtTheirEdges() {
        assertEquals("0", formattedFraction(0.0))
        assertEquals("0", formattedFraction(0.05))
        assertEquals("1/2", formattedFraction(0.5))
        assertEquals("1 1/2", formattedFraction(1.5))
        // A fraction part under 0.1 is dropped (2.05 gives 2), and one over 0.9 rounds up to the
        // next whole (2.95 gives 3).
        assertEquals("2", formattedFraction(2.05))
        assertEquals("3", formattedFraction(2.95))
        assertEquals("1", formattedFraction(0.95))
        assertEquals("1 1/8", formattedFraction(1.1))
        assertEquals("1 7/8", formattedFraction(1.9))
        // Shared boundaries go to the first (smaller) fraction.
        val edges = listOf(0.1, 0.14, 0.2, 0.3, 0.35, 0.4, 0.6, 0.64, 0.7, 0.8, 0.84, 0.9)
        // Each edge is the top of its fraction's band, so 0.14 still gives 1/8 and 0.2 still 1/6;
        // below 0.1 or above 0.9, fractionString gives an empty string.
        assertEquals(
            listOf("1/8", "1/8", "1/6", "1/4", "1/3", "3/8", "1/2", "5/8", "2/3", "3/4", "5/6", "7/8"),
            edges.map { fractionString(it) }
        )
        assertEquals("1/3", fractionString(0.33))
        assertEquals("", fractionString(0.09))
        assertEquals("", fractionString(0.91))
    }

    @Test
    fun weightsShowPoundsOrOuncesSnappedToQuarters() {
        // Pounds within 0.02 of a quarter snap to it (460 g is 1.014 lb, shown 1); others are
        // rounded up to hundredths, so 1000 g is 2.2046 lb, shown 2.21 and not 2.20.
        assertEquals("1 lb / 460 g", formattedWeight(460.0))
        assertEquals("1.25 lb / 567 g", formattedWeight(567.0))
        assertEquals("0.75 lb / 340 g", formattedWeight(340.0))
        assertEquals("2 lb / 900 g", formattedWeight(900.0))
        assertEquals("2.21 lb / 1000 g", formattedWeight(1000.0))
        // At 5 g the text stays in pounds; at 4 g it switches to ounces, 4 / 28.35 = 0.141, shown
        // as 0.15.
        assertEquals("0.02 lb / 5 g", formattedWeight(5.0))
        assertEquals("0.15 oz / 4 g", formattedWeight(4.0))
        assertEquals("0.02 oz / 0.5 g", formattedWeight(0.5))

        // Snapping happens within 0.02 of a quarter (0.23 to 0.25, 0.98 to 1.0) but not at 0.03
        // (0.28, 0.97); whether 0.02 snaps to 0 depends on the second argument.
        assertEquals(0.0, roundFractionNearestQuarterIfClose(0.02, 1.0), 0.0)
        assertEquals(0.02, roundFractionNearestQuarterIfClose(0.02, 0.0), 0.0)
        assertEquals(0.25, roundFractionNearestQuarterIfClose(0.23, 0.0), 0.0)
        assertEquals(0.28, roundFractionNearestQuarterIfClose(0.28, 0.0), 0.0)
        assertEquals(0.5, roundFractionNearestQuarterIfClose(0.52, 0.0), 0.0)
        assertEquals(0.75, roundFractionNearestQuarterIfClose(0.77, 0.0), 0.0)
        assertEquals(0.97, roundFractionNearestQuarterIfClose(0.97, 0.0), 0.0)
        assertEquals(1.0, roundFractionNearestQuarterIfClose(0.98, 0.0), 0.0)
    }

    @Test
    fun shoppingAmountsWithAndWithoutItemUnit() {
        // The amount divided by the step gives the item count: 460 / 115 = 4 bunch and 750 / 500 =
        // 1 1/2 bottle; fluid ounces also round up, 750 / 29.574 = 25.360, shown as 25.37.
        assertEquals("4 bunch - 1 lb / 460 g", formattedShoppingAmount(460.0, 115.0, "g", "bunch"))
        assertEquals(
            "1 1/2 bottle - 25.37 fl. oz. / 750.0 ml",
            formattedShoppingAmount(750.0, 500.0, "ml", "bottle")
        )
        assertEquals("3 - 3", formattedShoppingAmount(3.0, 1.0, "count", "count"))
        // A blank or empty item unit drops the item-count part and leaves only the amount text.
        assertEquals("8.46 fl. oz. / 250.0 ml", formattedShoppingAmount(250.0, 60.0, "ml", " "))
        assertEquals("1 1/2", formattedShoppingAmount(1.5, 1.0, "count", ""))
    }

    @Test
    fun shoppingQuantityFallsBackByUnit() {
        // count: own count, then weight per item, then volume per item
        assertEquals(2.0, quantity("count", itemWeight = 150.0, count = 2f, weight = 450f), 1e-9)
        assertEquals(2.0, quantity("count", itemWeight = 150.0, weight = 300f), 1e-9)
        assertEquals(2.0, quantity("count", itemVolume = 250.0, volume = 500f), 1e-9)
        // 2 cups are 500 ml, which at 250 ml per item gives 2; with no usable field the result is
        // 0.
        assertEquals(2.0, quantity("count", itemVolume = 250.0, volume = 2f, volumeUnit = "cup"), 1e-9)
        assertEquals(0.0, quantity("count", itemWeight = 150.0), 0.0)
        // ml: own volume, then weight through the item's density, then whole items only
        assertEquals(30.0, quantity("ml", "bottle", itemVolume = 500.0, count = 1f, volume = 2f, volumeUnit = "tbsp"), 1e-9)
        // The density step: 100 g times 250 ml / 200 g gives 125 ml.
        assertEquals(125.0, quantity("ml", itemWeight = 200.0, itemVolume = 250.0, weight = 100f), 1e-9)
        assertEquals(1000.0, quantity("ml", "bottle", itemVolume = 500.0, count = 2f), 1e-9)
        // Without an item unit, a count alone gives 0 for ml, as it does for g below.
        assertEquals(0.0, quantity("ml", itemVolume = 500.0, count = 2f), 0.0)
        // g: own weight, then volume through the item's density, then whole items only
        assertEquals(300.0, quantity("g", "bag", itemWeight = 150.0, count = 1f, weight = 300f), 1e-9)
        // 1 cup is 250 ml, and 250 ml times 200 g / 250 ml gives 200 g.
        assertEquals(200.0, quantity("g", itemWeight = 200.0, itemVolume = 250.0, volume = 1f, volumeUnit = "cup"), 1e-9)
        assertEquals(60.0, quantity("g", "bunch", itemWeight = 30.0, count = 2f), 1e-9)
        assertEquals(0.0, quantity("g", itemWeight = 30.0, count = 2f), 0.0)
        // The unit each gives 0 even with a count set.
        assertEquals(0.0, quantity("each", itemWeight = 30.0, count = 2f), 0.0)
    }

    private fun quantity(
        shoppingUnit: String,
        itemUnit: String = "",
        itemWeight: Double = 0.0,
        itemVolume: Double = 0.0,
        count: Float = 0f,
        weight: Float = 0f,
        volume: Float = 0f,
        volumeUnit: String = "ml"
    ): Double {
        val ingredient = Ingredient(count = count, weight = weight, volume = volume, volumeUnit = volumeUnit)
        ingredient.metadata.target = Metadata(
            itemUnit = itemUnit, itemWeight = itemWeight, itemVolume = itemVolume, shoppingUnit = shoppingUnit
        )
        return RawUnitUtil.shoppingQuantityForIngredient(ingredient)
    }
}
