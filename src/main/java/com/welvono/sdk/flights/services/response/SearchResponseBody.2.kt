package com.welvono.sdk.flights.services.response

import m3.SerializedName

/**
 * ticket is non-nullable and mapped directly in toSearchResponseDTO.
 */
internal data class SearchResponseBody(
  @SerializedName("ticket") val ticket: TicketResponseBody,
)
