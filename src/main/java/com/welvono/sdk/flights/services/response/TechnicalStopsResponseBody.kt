/*
 * Gson model holding one nullable airport code read from airport_code.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

data class TechnicalStopsResponseBody(
    @SerializedName("airport_code")
    val airportCode: String?
)
