package com.welvono.sdk.flights.services.response

import m3.c_2

/**
 * A value is only meaningful together with its currency string.
 */
internal data class CalendarPriceResponseBody(
    @c_2("departure_at")
    val departureAt: String,
    @c_2("value")
    val value: Double,
    @c_2("currency")
    val currency: String,
)
