/*
 * Wraps the top-level data object, which DataResponseBody.toDTO unwraps before mapping.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

internal class DataResponseBody(
    @SerializedName("data") val data: ReturnChartDataResponseBody,
)
