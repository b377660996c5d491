/*
 * Gson-mapped calendar price entry: the departure time kept as raw text, a numeric price value and
 * its currency string.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

internal data class CalendarPriceResponseBody(
    @SerializedName("departure_at")
    val departureAt: String,
    @SerializedName("value")
    val value: Double,
    @SerializedName("currency")
    val currency: String,
)
