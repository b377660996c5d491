/*
 * One price-chart point decoded by Gson, holding departure time text, a numeric value and its
 * segments.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

internal data class ReturnChartPriceResponseBody(
    @field:SerializedName("departure_at") val departureAt: String,
    @field:SerializedName("value") val value: Double,
    @field:SerializedName("segments") val segments: List<PriceChartSegmentsResponseBody>
)
