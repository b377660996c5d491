package com.welvono.sdk.flights.services.response

import m3.c_2

/**
 * Every field is nullable, so any designator part may be absent.
 */
data class OperatingCarrierDesignatorResponseBody(
    @c_2("carrier")
    val carrier: String?,
    @c_2("airline_id")
    val airlineId: String?,
    @c_2("number")
    val number: String?
)
