package com.welvono.sdk.flights.services.response

import m3.c_2

/**
 * A plain class, not a data class, so equality compares references.
 */
internal class DataResponseBody2(
    @c_2("data")
    val data: DataResponseBody3,
)
