/*
 * Two flight price display modes, each pairing a numeric id with a string resource for its label.
 */
package com.welvono.sdk.flights.utils

import androidx.annotation.StringRes

import com.welvono.sdk.R

internal enum class FlightPriceDisplay(
    val id: Int,
    @StringRes val title: Int
) {
    ALL(
        id = 0,
        title = R.string.ta_price_display_flight_all
    ),
    SINGLE(
        id = 1,
        title = R.string.ta_price_display_flight_single
    )
}
