/*
 * Maps one JSON carrier designator: carrier code, airline id and flight number, all as required
 * strings.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

internal data class MarketingCarrierDesignatorResponseBody(
    @SerializedName("carrier")
    val carrier: String,
    @SerializedName("airline_id")
    val airlineId: String,
    @SerializedName("number")
    val number: String,
)
