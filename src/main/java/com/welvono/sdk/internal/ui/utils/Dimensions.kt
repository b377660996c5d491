/*
 * Holds sets of corner radii, one value per corner style, and picks one through the SDK-wide
 * corner type. The radius property reads the global config on every access instead of caching it.
 */
package com.welvono.sdk.internal.ui.utils

import com.welvono.sdk.config.CornerType
import com.welvono.sdk.config.TravelSdk

@Suppress("Unused")
sealed class Dimensions(
    private val sharpRadius: Float,
    private val defaultRadius: Float,
    private val roundRadius: Float,
) {
    object CornerSetA : Dimensions(2f, 8f, 12f)
    object CornerSetB : Dimensions(0f, 12f, 32f)
    object CornerSetC : Dimensions(2f, 8f, 32f)
    object CornerSetD : Dimensions(2f, 12f, 24f)
    object CornerSetE : Dimensions(2f, 16f, 16f)
    object CornerSetF : Dimensions(2f, 12f, 32f)
    object CornerSetG : Dimensions(2f, 8f, 16f)
    object CornerSetH : Dimensions(2f, 8f, 32f)
    object CornerSetI : Dimensions(2f, 8f, 24f)
    object CornerSetJ : Dimensions(2f, 4f, 4f)
    object CornerSetK : Dimensions(2f, 32f, 32f)
    object CornerSetL : Dimensions(2f, 4f, 24f)
    object CornerSetM : Dimensions(2f, 12f, 12f)

    /**
     * Example: CornerSetB with a ROUND config gives 32f, and with SHARP gives 0f.
     */
    val radius: Float get() = when (TravelSdk.config.cornerType) {
        CornerType.SHARP -> sharpRadius
        CornerType.DEFAULT -> defaultRadius
        CornerType.ROUND -> roundRadius
    }
}
