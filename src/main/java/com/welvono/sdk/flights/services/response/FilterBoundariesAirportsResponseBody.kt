package com.welvono.sdk.flights.services.response

import m3.c_2

/**
 * Either map can be null as a whole, which callers must handle apart from an empty map.
 */
data class FilterBoundariesAirportsResponseBody(
    @c_2("arrival") val arrival: Map<String, String>?,
    @c_2("departure") val departure: Map<String, String>?,
)
