/*
 * Wraps the query0 list of ReturnCalendarPriceResponseBody entries that Gson reads.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

internal data class ReturnDataResponseBody(
    @SerializedName("query0") val query0: List<ReturnCalendarPriceResponseBody>
)
