package com.welvono.sdk.flights.services.response

import m3.c_2

/**
 * Each baggage option has its own nullable Double, so one can be missing while others are set.
 */
data class FilterBoundariesBaggageResponseBody(
    @c_2("full_baggage") val fullBaggage: Double?,
    @c_2("no_baggage") val noBaggage: Double?,
    @c_2("large_handbag") val largeHandbag: Double?,
)
