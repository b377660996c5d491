package com.welvono.sdk.flights.services.response

import m3.c_2

/**
 * Copied field by field into ReturnCalendarPriceDTO; value, currency and segments are all
 * non-null.
 */
data class ReturnCalendarPriceResponseBody(
    @c_2("value")
    val value: Double,
    @c_2("currency")
    val currency: String,
    @c_2("segments")
    val segments: List<SegmentsResponseBody>,
)
