package com.welvono.sdk.flights.services.response

import m3.c_2

/**
 * available is required, while penalty may be null even when available is true.
 */
internal data class TariffInfoResponseBody(
    @c_2("available")
    val available: Boolean,
    @c_2("penalty")
    val penalty: PriceResponseBody?,
)
