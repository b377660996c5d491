package com.welvono.sdk.flights.services.response

import m3.c_2

/**
 * The airport code may be null, so a stop can lack one.
 */
data class TechnicalStopsResponseBody(
    @c_2("airport_code")
    val airportCode: String?
)
