package com.welvono.sdk.flights.services.response

import m3.c_2

/**
 * departureAt stays a raw string here; toSegmentsDTO parses it as an ISO date-time.
 */
internal data class SegmentsResponseBody(
    @c_2("departure_at")
    val departureAt: String,
    @c_2("flight_legs")
    val flightLegs: List<FlightLegsResponseBody>,
)
