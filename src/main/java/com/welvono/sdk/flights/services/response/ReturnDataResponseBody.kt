package com.welvono.sdk.flights.services.response

import m3.c_2

/**
 * The query0 list is non-null, so a response without it cannot build this object.
 */
data class ReturnDataResponseBody(
    @c_2("query0") val query0: List<ReturnCalendarPriceResponseBody>
)
