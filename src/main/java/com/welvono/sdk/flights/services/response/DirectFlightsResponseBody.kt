/*
 * Gson-decoded direct-flights result that pairs an airline list, the cheapest ticket and a
 * schedule, plus an exception message field.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

/**
 * All five fields are nullable, so any of them may be absent.
 */
internal data class DirectFlightsResponseBody(
    @field:SerializedName("airlines") val airlines: List<String>?,
    @field:SerializedName("cheapest_ticket") val cheapestTicket: TicketsResponseBody?,
    @field:SerializedName("exception_message") val exceptionMessage: String?,
    @field:SerializedName("group_key") val groupKey: String?,
    @field:SerializedName("schedule") val schedule: ScheduleResponseBody?
)
