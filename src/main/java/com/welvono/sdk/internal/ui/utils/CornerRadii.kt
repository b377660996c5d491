package com.welvono.sdk.internal.ui.utils

import com.welvono.sdk.config.CornerType
import com.welvono.sdk.config.TravelSdk

/**
 * Named corner radii in dp for cards, badges and skeleton masks. Like [Dimensions], each holds
 * one radius per corner type (sharp, default, round) and follows the current config on every read.
 */
sealed class CornerRadii(
    private val sharpRadius: Float,
    private val defaultRadius: Float,
    private val roundRadius: Float,
) {
    object Card : CornerRadii(2f, 12f, 24f)
    object Badge : CornerRadii(2f, 4f, 12f)
    object Default : CornerRadii(2f, 8f, 16f)
    object FirstMask : CornerRadii(2f, 4f, 8f)
    object SecondMask : CornerRadii(2f, 4f, 8f)
    object Skeleton : CornerRadii(2f, 4f, 8f)

    val radius: Float get() = when (TravelSdk.config.cornerType) {
        CornerType.SHARP -> sharpRadius
        CornerType.DEFAULT -> defaultRadius
        CornerType.ROUND -> roundRadius
    }

    val value: Float get() = radius
}

/** The corner sets of [Dimensions] under the name some delegates use. */
object Corners {
    val CornerSetJ: Dimensions get() = Dimensions.CornerSetJ
}

/** [CornerRadii] under the name some delegates use. */
object CornerRadius {
    val Card: CornerRadii get() = CornerRadii.Card
}
