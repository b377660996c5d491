package com.welvono.sdk.flights.services.response

import m3.c_2

/**
 * datetime is nullable, so a missing or null value is allowed.
 */
data class DatetimeResponseBody(
    @c_2("datetime")
    val datetime: String?,
)
