/*
 * Minimum fare conditions: baggage and handbag allowances as BaggageResponseBody, plus refund and
 * change rules before and after the flight as TariffInfoResponseBody.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

/**
 * All six fields are nullable, so an omitted condition reads as null.
 */
internal data class MinimumFareResponseBody(
    @SerializedName("baggage")
    val baggage: BaggageResponseBody?,
    @SerializedName("handbags")
    val handbags: BaggageResponseBody?,
    @SerializedName("return_before_flight")
    val returnBeforeFlight: TariffInfoResponseBody?,
    @SerializedName("return_after_flight")
    val returnAfterFlight: TariffInfoResponseBody?,
    @SerializedName("change_before_flight")
    val changeBeforeFlight: TariffInfoResponseBody?,
    @SerializedName("change_after_flight")
    val changeAfterFlight: TariffInfoResponseBody?,
)
