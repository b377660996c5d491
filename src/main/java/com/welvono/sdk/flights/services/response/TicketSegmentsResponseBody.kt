package com.welvono.sdk.flights.services.response

import m3.c_2

/**
 * Both lists are nullable, so a missing list is null rather than empty.
 */
data class TicketSegmentsResponseBody(
    @c_2("flights")
    val flights: List<Int>?,
    @c_2("transfers")
    val transfers: List<TicketSegmentTransferResponseBody>?,
)
