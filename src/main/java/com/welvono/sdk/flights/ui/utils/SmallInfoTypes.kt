/*
 * Defines two fixed info cards, each pairing a title and a subtitle string resource id with an
 * icon resource from TabIconIds.
 */
package com.welvono.sdk.flights.ui.utils

import com.welvono.sdk.R as AppResources
import com.welvono.sdk.internal.ui.utils.TabIconIds

/**
 * Each constant has exactly one subtitle line and no optional ones.
 */
internal enum class SmallInfoTypes(
    val title: Int,
    val subtitle: Int,
    val img: Int,
) {
    VISA(
        title = AppResources.string.ta_info_visa_title,
        subtitle = AppResources.string.ta_info_visa_subtitle,
        img = TabIconIds.Visa.iconRes,
    ),

    NIGHT_TRANSFER(
        title = AppResources.string.ta_info_night_transfer_title,
        subtitle = AppResources.string.ta_info_night_transfer_subtitle,
        img = TabIconIds.NightTransfer.iconRes,
    )
}
