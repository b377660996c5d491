package com.welvono.sdk.flights.services.response

import m3.c_2

/**
 * Each of the eight terms is nullable and independent, so callers must handle any subset being
 * present, including none.
 */
internal data class MergedTermsInfoResponseBody(
    @c_2("seat_at_registration")
    val seatAtRegistration: TermsInfoResponseBody?,

    @c_2("seat_at_purchase")
    val seatAtPurchase: TermsInfoResponseBody?,

    @c_2("return_before_flight")
    val returnBeforeFlight: TermsInfoResponseBody?,

    @c_2("return_after_flight")
    val returnAfterFlight: TermsInfoResponseBody?,

    @c_2("change_before_flight")
    val changeBeforeFlight: TermsInfoResponseBody?,

    @c_2("change_after_flight")
    val changeAfterFlight: TermsInfoResponseBody?,

    @c_2("baggage")
    val baggage: TermsInfoResponseBody?,

    @c_2("handbags")
    val handbags: TermsInfoResponseBody?,
)
