/*
 * Gson model for one return-calendar price: the amount, the currency code and its segments, all
 * non-null in Kotlin.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

internal data class ReturnCalendarPriceResponseBody(
    @SerializedName("value")
    val value: Double,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("segments")
    val segments: List<SegmentsResponseBody>,
)
