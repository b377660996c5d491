package com.welvono.sdk.flights.services.response

import m3.c_2

/**
 * A plain class, not a data class; mappers read its non-null data directly.
 */
class DataResponse(
    @c_2("data")
    val data: ReturnDataResponseBody,
)
