/*
 * Holds one baggage allowance read from JSON by Gson: a required piece count plus optional weight
 * and size limits, which stay null when absent.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

internal data class BaggageResponseBody(
    @SerializedName("count")
    val count: Int,
    @SerializedName("weight")
    val weight: Int?,
    @SerializedName("height")
    val height: Int?,
    @SerializedName("length")
    val length: Int?,
    @SerializedName("sum_dimension")
    val sumDimension: Int?,
    @SerializedName("total_weight")
    val totalWeight: Int?,
    @SerializedName("width")
    val width: Int?,
)
