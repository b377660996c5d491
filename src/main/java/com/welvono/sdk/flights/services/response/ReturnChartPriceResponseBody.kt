package com.welvono.sdk.flights.services.response

import m3.c_2

/**
 * All fields are non-null, and departureAt stays a raw String rather than a parsed date.
 */
internal data class ReturnChartPriceResponseBody(
    @field:c_2("departure_at") val departureAt: String,
    @field:c_2("value") val value: Double,
    @field:c_2("segments") val segments: List<PriceChartSegmentsResponseBody>
)
