/*
 * Gson wrapper holding one ticket, converted by toSearchResponseDTO.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

internal data class SearchResponseBody2(
  @SerializedName("ticket") val ticket: TicketResponseBody,
)
