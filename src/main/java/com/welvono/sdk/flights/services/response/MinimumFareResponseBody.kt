package com.welvono.sdk.flights.services.response

import m3.c_2

/**
 * Baggage and handbags use BaggageResponseBody, the return and change terms use
 * TariffInfoResponseBody, and all six may be null.
 */
internal data class MinimumFareResponseBody(
    @c_2("baggage")
    val baggage: BaggageResponseBody?,
    @c_2("handbags")
    val handbags: BaggageResponseBody?,
    @c_2("return_before_flight")
    val returnBeforeFlight: TariffInfoResponseBody?,
    @c_2("return_after_flight")
    val returnAfterFlight: TariffInfoResponseBody?,
    @c_2("change_before_flight")
    val changeBeforeFlight: TariffInfoResponseBody?,
    @c_2("change_after_flight")
    val changeAfterFlight: TariffInfoResponseBody?,
)
