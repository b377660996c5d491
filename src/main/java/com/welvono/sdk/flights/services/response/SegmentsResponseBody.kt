/*
 * One flight segment from JSON: the departure time as unparsed text and its legs in JSON order,
 * later converted by toSegmentsDTO.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

internal data class SegmentsResponseBody(
    @SerializedName("departure_at")
    val departureAt: String,
    @SerializedName("flight_legs")
    val flightLegs: List<FlightLegsResponseBody>,
)
