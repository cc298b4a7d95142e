package com.pi.rawfood.utils

import com.pi.rawfood.repository.entity.Ingredient
import com.pi.rawfood.repository.entity.Metadata
import java.math.RoundingMode
import java.text.DecimalFormat

object RawUnitUtil {
    const val SHOPPING_UNIT_COUNT = "count"
    const val SHOPPING_UNIT_WEIGHT = "g"
    const val SHOPPING_UNIT_VOLUME = "ml"

    const val VOLUME_UNIT_TSP = "tsp"
    const val VOLUME_UNIT_TBSP = "tbsp"
    const val VOLUME_UNIT_CUP = "cup"
    const val VOLUME_UNIT_FL_OZ = "fl. oz."
    const val VOLUME_UNIT_ML = "ml"

    const val WEIGHT_UNIT_LB = "lb"
    const val WEIGHT_UNIT_OZ = "oz"
    const val WEIGHT_UNIT_G = "g"


    const val VOLUME_ML_PER_TSP = 5.0
    const val VOLUME_ML_PER_TBSP = 15.0
    const val VOLUME_ML_PER_QUARTER_CUP = 60.0
    const val VOLUME_ML_PER_CUP = 250.0
    const val VOLUME_ML_PER_FL_OZ = 29.574

    const val WEIGHT_G_PER_LB = 453.592
    const val WEIGHT_G_PER_OZ = 28.35

    const val COUNT_DEFAULT_STEP = 1.0
    const val VOLUME_DEFAULT_STEP = 60.0
    const val WEIGHT_DEFAULT_STEP = 115.0

    /**
     * Units other than tsp, tbsp, cup and fl. oz. use a factor of 1.0, so ml amounts pass through
     * unchanged. For example, 2 tbsp becomes 30 ml.
     */
    fun imperialToMillilitres(volume: Double, volumeUnit: String): Double {
        val unitVolume = when (volumeUnit) {
            VOLUME_UNIT_TSP -> VOLUME_ML_PER_TSP
            VOLUME_UNIT_TBSP -> VOLUME_ML_PER_TBSP
            VOLUME_UNIT_CUP -> VOLUME_ML_PER_CUP
            VOLUME_UNIT_FL_OZ -> VOLUME_ML_PER_FL_OZ
            else -> 1.0 // Invalid
        }

        return volume * unitVolume
    }

    /**
     * Only lb and oz are converted. Grams and any unknown unit are returned unchanged, so 2 lb
     * becomes 907.184 g.
     */
    fun imperialToGrams(weight: Double, weightUnit: String): Double {
        val unitWeight = when (weightUnit) {
            WEIGHT_UNIT_LB -> WEIGHT_G_PER_LB
            WEIGHT_UNIT_OZ -> WEIGHT_G_PER_OZ
            else -> 1.0 // Invalid
        }

        return weight * unitWeight
    }

    /**
     * The fl. oz. figure is rounded up to two decimals, while ml is printed as the raw Double. For
     * example, 250 gives "8.46 fl. oz. / 250.0 ml".
     */
    fun formattedShoppingVolume(volume: Double): String {
        val floz = volume / VOLUME_ML_PER_FL_OZ

        val decimalFormat = DecimalFormat("#.##")
        decimalFormat.roundingMode = RoundingMode.CEILING
        return decimalFormat.format(floz) + " fl. oz. / " + volume + " ml"
    }

    /**
     * The item count is quantity / step. For example, 460 g with step 115 and item unit "bunch"
     * gives "4 bunch - 1 lb / 460 g".
     */
    fun formattedShoppingAmount(
        quantity: Double,
        step: Double,
        shoppingUnit: String,
        itemUnit: String,
    ): String {
        var text = ""

        if (itemUnit.isNotBlank()) {
            text += formattedFraction(quantity / step)

            if (itemUnit != SHOPPING_UNIT_COUNT) {
                text += " $itemUnit"
            }

            text += " - "
        }

        text += when (shoppingUnit) {
            SHOPPING_UNIT_VOLUME -> {
                formattedShoppingVolume(quantity)
            }
            SHOPPING_UNIT_WEIGHT -> {
                formattedWeight(quantity)
            }
            else -> {
                formattedFraction(quantity)
            }
        }

        return text
    }

    // Quantity of the ingredient expressed in its metadata's shopping unit
    fun shoppingQuantityForIngredient(ingredient: Ingredient): Double {
        val metadata = ingredient.metadata.target
        val unit = metadata?.shoppingUnit
        // This flag is true for count shopping or when an item unit is set. It gates the imprecise
        // count-based fallbacks below.
        val constrainByWhole =
            metadata?.shoppingUnit == SHOPPING_UNIT_COUNT || !metadata?.itemUnit.isNullOrBlank()
        // This throws if metadata or its itemWeight is null.
        val itemWeight = metadata?.itemWeight!!
        val itemVolume = metadata.itemVolume

        val count = ingredient.count
        val weight = ingredient.weight
        // This throws if the ingredient volume is null.
        val volume = ingredient.volume?.toDouble()!!
        val volumeUnit = ingredient.volumeUnit

        // Each branch tries its sources in order of precision and returns 0.0 when none apply.
        return when (unit) {
            SHOPPING_UNIT_COUNT -> {
                // Intended shopping count

                // There is a count amount set, use that
                if (count > 0) {
                    return count.toDouble()
                }

                // Ingredient isn't counted
                // There is a whole item weight set, use the actual weight
                if (itemWeight > 0 && weight > 0) {
                    // For example, 300 g with 150 g per item gives 2 items.
                    return weight / itemWeight
                }

                // There is a whole item volume set, use the actual volume in ml
                if (itemVolume > 0 && volume > 0) {
                    return imperialToMillilitres(volume, volumeUnit) / itemVolume
                }

                // I don't know...
                0.0
            }

            SHOPPING_UNIT_VOLUME -> {
                // Intended shopping volume in ml

                // There is a volume set, use that
                if (volume > 0) {
                    return imperialToMillilitres(volume, volumeUnit)
                }

                // Ingredient isn't in ml
                // There are item volume and weight amounts set, convert
                if (itemWeight > 0 && itemVolume > 0 && weight > 0) {
                    // For example, an item of 250 ml weighing 200 g means 100 g needs 125 ml.
                    return (itemVolume * weight) / itemWeight
                }

                // Ingredient isn't in ml
                // Fallback to item volume and count (imprecise)
                if (constrainByWhole && itemVolume > 0 && count > 0) {
                    return itemVolume * count
                }

                // I don't know...
                0.0
            }

            SHOPPING_UNIT_WEIGHT -> {
                // Intended shopping weight in grams

                // There is a weight set, use that
                if (weight > 0) {
                    return weight.toDouble()
                }

                // Ingredient isn't in g
                // There are item volume and weight amounts set
                if (itemWeight > 0 && itemVolume > 0 && volume > 0) {
                    val volumeMl = imperialToMillilitres(volume, volumeUnit)
                    // For example, an item of 200 g in 250 ml means 1 cup (250 ml) needs 200 g.
                    return (itemWeight * volumeMl) / itemVolume
                }

                // Ingredient isn't in g
                // Fallback to item weight and count (imprecise)
                if (constrainByWhole && itemWeight > 0 && count > 0) {
                    return itemWeight * count
                }

                // I don't know...
                0.0
            }

            else -> {
                // Invalid!
                0.0
            }
        }
    }

    /**
     * Fractions under 0.1 are dropped and those over 0.9 round up. So 2.95 gives "3", 1.5 gives "1
     * 1/2", 0.25 gives "1/4", and 0 gives "0".
     */
    fun formattedFraction(quantity: Double): String {
        var whole = Math.floor(quantity)
        var fraction = quantity - whole

        // Too small to display a fraction
        if (fraction < 0.1) {
            fraction = 0.0
        }
        // Approximate to whole number
        else if (fraction > 0.9) {
            fraction = 0.0
            whole += 1.0
        }

        var text = ""

        // "0" is printed only when no fraction follows, so 0.5 shows "1/2" and not "0 1/2".
        if (whole > 0 || (whole == 0.0 && fraction == 0.0)) {
            text += DecimalFormat("#").format(whole)
        }

        if (whole > 0 && fraction > 0) {
            text += " "
        }

        if (fraction > 0) {
            text += fractionString(fraction)
        }

        return text
    }

    fun formattedWeight(weight: Double): String {
        var pounds = weight / WEIGHT_G_PER_LB
        var unit = WEIGHT_UNIT_LB

        // Small amounts are shown in oz
        if (pounds < 0.01) {
            pounds = weight / WEIGHT_G_PER_OZ
            unit = WEIGHT_UNIT_OZ
        }

        val wholes = Math.floor(pounds)
        var fraction = pounds - wholes

        fraction = roundFractionNearestQuarterIfClose(fraction, wholes)

        val amount = wholes + fraction

        val decimalFormat = DecimalFormat("#.##")
        decimalFormat.roundingMode = RoundingMode.CEILING
        return decimalFormat.format(amount) + " " + unit + " / " + decimalFormat.format(weight) + " g"
    }

    /**
     * The ranges share their boundaries, and the first matching branch wins, so 0.14 gives "1/8".
     * Values outside 0.1 to 0.9 give an empty string.
     */
    fun fractionString(fraction: Double): String {
        var text = ""
        if (0.1 <= fraction && fraction <= 0.14) {
            text = "1/8"
        } else if (0.14 <= fraction && fraction <= 0.20) {
            text = "1/6"
        } else if (0.20 <= fraction && fraction <= 0.30) {
            text = "1/4"
        } else if (0.30 <= fraction && fraction <= 0.35) {
            text = "1/3"
        } else if (0.35 <= fraction && fraction <= 0.40) {
            text = "3/8"
        } else if (0.40 <= fraction && fraction <= 0.60) {
            text = "1/2"
        } else if (0.60 <= fraction && fraction <= 0.64) {
            text = "5/8"
        } else if (0.64 <= fraction && fraction <= 0.70) {
            text = "2/3"
        } else if (0.70 <= fraction && fraction <= 0.80) {
            text = "3/4"
        } else if (0.80 <= fraction && fraction <= 0.84) {
            text = "5/6"
        } else if (0.84 <= fraction && fraction <= 0.90) {
            text = "7/8"
        }
        return text
    }

    // Snaps a fraction to 0, 1/4, 1/2, 3/4 or 1 when it is close to one of them
    fun roundFractionNearestQuarterIfClose(fraction: Double, whole: Double): Double {
        // A near-zero fraction is dropped only when there is a whole part, so an amount below one
        // unit never becomes zero. A result of 1.0 carries into the whole, so 1.99 becomes 2.
        return if (fraction <= 0.02 && whole > 0) {
            0.0
        } else if (0.23 <= fraction && fraction <= 0.27) {
            0.25
        } else if (0.48 <= fraction && fraction <= 0.52) {
            0.5
        } else if (0.73 <= fraction && fraction <= 0.77) {
            0.75
        } else if (fraction >= 0.98) {
            1.0
        } else {
            fraction
        }
    }
}
