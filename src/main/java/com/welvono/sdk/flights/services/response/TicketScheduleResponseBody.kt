package com.welvono.sdk.flights.services.response

import m3.c_2

/**
 * datetime stays a raw String and is not parsed here.
 */
data class TicketScheduleResponseBody(
    @c_2("datetime")
    val datetime: String,
    @c_2("priceDiff")
    val priceDiff: PriceDiffResponseBody,
    @c_2("signature")
    val signature: String,
    @c_2("isAvailable")
    val isAvailable: Boolean,
    @c_2("isCurrent")
    val isCurrent: Boolean,
)
