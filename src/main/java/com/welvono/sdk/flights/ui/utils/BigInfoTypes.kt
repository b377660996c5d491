/*
 * Defines three fixed info cards, each bundling string resource ids for a title and up to six
 * subtitle lines with an icon resource taken from TabIconIds; callers read the fields of the
 * constant they pick.
 */
package com.welvono.sdk.flights.ui.utils

import com.welvono.sdk.R as AppResources
import com.welvono.sdk.internal.ui.utils.TabIconIds

/**
 * Every constant sets title, img and subtitle; subtitle1 to subtitle5 are nullable and hold null
 * where a card has fewer lines.
 */
internal enum class BigInfoTypes(
    val title: Int,
    val img: Int,
    val subtitle: Int,
    val subtitle1: Int?,
    val subtitle2: Int?,
    val subtitle3: Int?,
    val subtitle4: Int?,
    val subtitle5: Int?
) {
    /**
     * The only constant with all five optional lines set.
     */
    RECHECK_BAGGAGE(
        title = AppResources.string.ta_recheck_baggage_title,
        img = TabIconIds.RecheckBaggage.iconRes,
        subtitle = AppResources.string.ta_recheck_baggage_subtitle,
        subtitle1 = AppResources.string.ta_recheck_baggage_subtitle1,
        subtitle2 = AppResources.string.ta_recheck_baggage_subtitle2,
        subtitle3 = AppResources.string.ta_recheck_baggage_subtitle3,
        subtitle4 = AppResources.string.ta_recheck_baggage_subtitle4,
        subtitle5 = AppResources.string.ta_recheck_baggage_subtitle_5,
    ),
    /**
     * Four optional lines; subtitle5 is null.
     */
    FAST_TRANSFER(
        title = AppResources.string.ta_info_fast_transfer_title,
        img = TabIconIds.FastTransfer.iconRes,
        subtitle = AppResources.string.ta_info_fast_transfer_subtitle,
        subtitle1 = AppResources.string.ta_info_fast_transfer_subtitle1,
        subtitle2 = AppResources.string.ta_info_fast_transfer_subtitle2,
        subtitle3 = AppResources.string.ta_info_fast_transfer_subtitle3,
        subtitle4 = AppResources.string.ta_info_fast_transfer_subtitle4,
        subtitle5 = null,
    ),

    /**
     * Three optional lines; subtitle4 and subtitle5 are null.
     */
    AIRPORT_CHANGE(
        title = AppResources.string.ta_info_airport_change_title,
        img = TabIconIds.AirportChange.iconRes,
        subtitle = AppResources.string.ta_info_airport_change_subtitle,
        subtitle1 = AppResources.string.ta_info_airport_change_subtitle1,
        subtitle2 = AppResources.string.ta_info_airport_change_subtitle2,
        subtitle3 = AppResources.string.ta_info_airport_change_subtitle3,
        subtitle4 = null,
        subtitle5 = null,
    );
}
