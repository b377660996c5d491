/*
 * Gson-decoded return price chart whose points sit under the "query0" key.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

internal data class ReturnChartDataResponseBody(
    @field:SerializedName("query0") val query0: List<ReturnChartPriceResponseBody>,
)
