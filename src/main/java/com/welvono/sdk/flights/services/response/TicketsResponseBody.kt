package com.welvono.sdk.flights.services.response

import m3.c_2

/**
 * Every field, position included, is nullable, so no caller can assume any one is present.
 */
internal data class TicketsResponseBody(
    @field:c_2("id") val id: String?,
    @field:c_2("segments") val segments: List<TicketSegmentsResponseBody>?,
    @field:c_2("proposals") val proposals: List<TicketProposalsResponseBody>?,
    @field:c_2("signature") val signature: String?,
    @field:c_2("badges") val badges: List<BadgesResponseBody>?,
    @field:c_2("position") val position: Int?,
)
