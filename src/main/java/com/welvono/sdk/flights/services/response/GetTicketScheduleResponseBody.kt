/*
 * Gson wrapper whose only field is data, unwrapped by toTicketScheduleResponseDTO.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

internal data class GetTicketScheduleResponseBody(
  @SerializedName("data") val data: TicketScheduleDataResponseBody,
)
