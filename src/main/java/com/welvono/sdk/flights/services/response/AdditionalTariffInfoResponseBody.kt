package com.welvono.sdk.flights.services.response

import m3.c_2

/**
 * Each of the four return and change cases is nullable on its own, so callers must check each one.
 */
data class AdditionalTariffInfoResponseBody(
    @c_2("return_before_flight") val returnBeforeFlight: TariffInfoResponseBody?,
    @c_2("return_after_flight") val returnAfterFlight: TariffInfoResponseBody?,
    @c_2("change_before_flight") val changeBeforeFlight: TariffInfoResponseBody?,
    @c_2("change_after_flight") val changeAfterFlight: TariffInfoResponseBody?,
)
