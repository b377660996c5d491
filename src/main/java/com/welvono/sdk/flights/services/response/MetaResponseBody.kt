package com.welvono.sdk.flights.services.response

import m3.c_2

/**
 * All three counts are nullable, so null must be handled apart from zero.
 */
internal data class MetaResponseBody(
    @c_2("filtered_tickets_count")
    val filteredTicketsCount: Int?,
    @c_2("total_tickets_count")
    val totalTicketsCount: Int?,
    @c_2("direct_tickets_count ")
    val directTicketsCount: Int?,
)
