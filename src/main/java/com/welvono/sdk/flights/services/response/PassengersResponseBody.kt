package com.welvono.sdk.flights.services.response

import m3.c_2

/**
 * Counts are nullable; null is distinct from zero, so callers pick the default.
 */
data class PassengersResponseBody(
    @c_2("adults")
    val adults: Int?,
    @c_2("children")
    val children: Int?,
    @c_2("infants")
    val infants: Int?
)
