package com.welvono.sdk.flights.services.response

import m3.c_2

/**
 * All three fields are non-null, unlike the nullable fields of a flight leg.
 */
internal data class MarketingCarrierDesignatorResponseBody(
    @c_2("carrier")
    val carrier: String,
    @c_2("airline_id")
    val airlineId: String,
    @c_2("number")
    val number: String,
)
