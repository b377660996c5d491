package com.welvono.sdk.flights.services.response

import m3.c_2

/**
 * departures is non-null but returns is nullable, so code reading returns needs a null branch.
 */
internal data class DirectFlightsScheduleResponseBody(
    @field:c_2("departures") val departures: List<TicketScheduleResponseBody>,
    @field:c_2("returns") val returns: List<TicketScheduleResponseBody>?
)
