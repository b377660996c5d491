/*
 * Gson model for a flight's timing: the arrival date as a string-to-string map, the arrival and
 * departure times, and the total trip duration, each null when absent.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

internal data class DepartureArrivalTimeResponseBody(
    @SerializedName("arrival_date")
    val arrivalDate: Map<String,String>?,
    @SerializedName("arrival_time")
    val arrivalTime: DurationResponseBody?,
    @SerializedName("departure_time")
    val departureTime: DurationResponseBody?,
    @SerializedName("trip_duration")
    val tripDuration: TransferDurationResponseBody?,
)
