/*
 * Gson model holding one optional "datetime" string from the JSON reply.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

data class DatetimeResponseBody(
    @SerializedName("datetime")
    val datetime: String?,
)
