/*
 * Holds the four tariff-condition blocks Gson reads from the return_before_flight,
 * return_after_flight, change_before_flight and change_after_flight keys; any block missing from
 * the response stays null.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

internal data class AdditionalTariffInfoResponseBody(
    @SerializedName("return_before_flight") val returnBeforeFlight: TariffInfoResponseBody?,
    @SerializedName("return_after_flight") val returnAfterFlight: TariffInfoResponseBody?,
    @SerializedName("change_before_flight") val changeBeforeFlight: TariffInfoResponseBody?,
    @SerializedName("change_after_flight") val changeAfterFlight: TariffInfoResponseBody?,
)
