package com.welvono.sdk.flights.services.response

import m3.c_2

/**
 * Every property is nullable, so readers must handle any of them being absent.
 */
internal data class DirectFlightsResponseBody(
    @field:c_2("airlines") val airlines: List<String>?,
    @field:c_2("cheapest_ticket") val cheapestTicket: TicketsResponseBody?,
    @field:c_2("exception_message") val exceptionMessage: String?,
    @field:c_2("group_key") val groupKey: String?,
    @field:c_2("schedule") val schedule: ScheduleResponseBody?
)
