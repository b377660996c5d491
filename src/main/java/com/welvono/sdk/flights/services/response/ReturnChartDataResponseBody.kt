package com.welvono.sdk.flights.services.response

import m3.c_2

/**
 * query0 is declared non-null, but it can still be an empty list.
 */
internal data class ReturnChartDataResponseBody(
    @field:c_2("query0") val query0: List<ReturnChartPriceResponseBody>,
)
