/*
 * Gson-mapped ticket entry with camelCase keys: an optional direct-flight schedule, a signature
 * string declared non-null, and optional carrier strings.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

internal data class TicketResponseBody(
    @SerializedName("directFlightsSchedule") val directFlightsSchedule : DirectFlightsScheduleResponseBody?,
    @SerializedName("signature") val signature : String,
    @SerializedName("groupCarriers") val groupCarriers : List<String>?
) //TicketResponseBody
