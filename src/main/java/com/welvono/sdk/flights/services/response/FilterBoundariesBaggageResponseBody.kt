/*
 * Holds three Double values read from the full_baggage, no_baggage and large_handbag keys; a
 * missing key leaves null.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

data class FilterBoundariesBaggageResponseBody(
    @SerializedName("full_baggage") val fullBaggage: Double?,
    @SerializedName("no_baggage") val noBaggage: Double?,
    @SerializedName("large_handbag") val largeHandbag: Double?,
)
