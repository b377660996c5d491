package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

/**
 * Авиабилеты
 */
internal data class TicketScheduleDataResponseBody(
    @SerializedName("search") val search : SearchResponseBody2?
) //TicketScheduleDataResponseBody
