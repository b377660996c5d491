/*
 * Gson model whose carrier, airline_id and number fields are nullable strings, so absent JSON keys
 * leave them null.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

data class OperatingCarrierDesignatorResponseBody(
    @SerializedName("carrier")
    val carrier: String?,
    @SerializedName("airline_id")
    val airlineId: String?,
    @SerializedName("number")
    val number: String?
)
