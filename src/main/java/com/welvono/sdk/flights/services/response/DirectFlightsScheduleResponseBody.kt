/*
 * Departure and return schedule lists decoded by Gson.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

/**
 * Only returns is nullable, and departures is declared non-null.
 */
internal data class DirectFlightsScheduleResponseBody(
    @field:SerializedName("departures") val departures: List<TicketScheduleResponseBody>,
    @field:SerializedName("returns") val returns: List<TicketScheduleResponseBody>?
)
