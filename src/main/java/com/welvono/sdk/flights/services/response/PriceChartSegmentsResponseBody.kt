package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

/**
 * Дата сегмента
 */
data class PriceChartSegmentsResponseBody(
    @SerializedName("departure_at") val departureAt : String
) //PriceChartSegmentsResponseBody
