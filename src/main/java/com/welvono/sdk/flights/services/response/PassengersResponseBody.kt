/*
 * Gson model of adults, children and infants counts; a missing key gives null, not zero.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

data class PassengersResponseBody(
    @SerializedName("adults")
    val adults: Int?,
    @SerializedName("children")
    val children: Int?,
    @SerializedName("infants")
    val infants: Int?
)
