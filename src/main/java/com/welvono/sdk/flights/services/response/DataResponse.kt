/*
 * Gson model whose single "data" field wraps a ReturnDataResponseBody.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

internal class DataResponse(
    @SerializedName("data")
    val data: ReturnDataResponseBody,
)
