/*
 * Holds the arrival and departure string-to-string maps read by Gson; either stays null when
 * missing.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

data class FilterBoundariesAirportsResponseBody(
    @SerializedName("arrival") val arrival: Map<String, String>?,
    @SerializedName("departure") val departure: Map<String, String>?,
)
