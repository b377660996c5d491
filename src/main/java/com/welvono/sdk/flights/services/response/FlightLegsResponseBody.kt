package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

/**
 * Response can be deserialized from simple java models classes with gson
 * libs
 * */
data class FlightLegsResponseBody(
    @SerializedName(value = "origin")
    private val origin: String
) {
    /**
     * Gson may still leave this null when "origin" is absent.
     */
    fun getOriginCode(): String {
        return origin
    }
}
