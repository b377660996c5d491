/*
 * Gson-decoded ticket with its segments, proposals, badges, signature and list position, each
 * nested as another response body where it is structured.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a missing JSON key simply leaves that field null.
 */
internal data class TicketsResponseBody(
    @field:SerializedName("id") val id: String?,
    @field:SerializedName("segments") val segments: List<TicketSegmentsResponseBody>?,
    @field:SerializedName("proposals") val proposals: List<TicketProposalsResponseBody>?,
    @field:SerializedName("signature") val signature: String?,
    @field:SerializedName("badges") val badges: List<BadgesResponseBody>?,
    @field:SerializedName("position") val position: Int?,
)
