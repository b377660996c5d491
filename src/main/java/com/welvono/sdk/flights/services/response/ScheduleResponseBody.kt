package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

/**
 * Response can be deserialized from simple java models classes with gson
 * libs
 * */
data class ScheduleResponseBody(
    @SerializedName(value = "departure")
    val departure: List<DatetimeResponseBody>?,
    @SerializedName(value = "returns")
    val returns: List<DatetimeResponseBody>?
) {
    fun getDepartureList(): List<DatetimeResponseBody>? {
        return departure
    }

    /**
     * Null, not empty, when "returns" is absent, so callers must handle both cases.
     */
    fun getReturnsList(): List<DatetimeResponseBody>? {
        return returns
    }
}
