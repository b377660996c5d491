package com.welvono.sdk.flights.services.response

import m3.c_2

/**
 * All four fields are nullable; arrivalDate is a plain string-to-string map.
 */
data class DepartureArrivalTimeResponseBody(
    @c_2("arrival_date")
    val arrivalDate: Map<String,String>?,
    @c_2("arrival_time")
    val arrivalTime: DurationResponseBody?,
    @c_2("departure_time")
    val departureTime: DurationResponseBody?,
    @c_2("trip_duration")
    val tripDuration: TransferDurationResponseBody?,
)
