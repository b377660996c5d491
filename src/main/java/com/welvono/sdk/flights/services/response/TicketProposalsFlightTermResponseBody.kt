/*
 * Gson model of fare terms read from snake_case JSON keys, covering fare code, trip class, seats,
 * charter flag, carrier designator, baggage and tariff details.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

/**
 * Baggage and handbags are parsed into the same BaggageResponseBody shape; any missing key,
 * seats_available included, leaves its property null rather than zero or false.
 */
internal data class TicketProposalsFlightTermResponseBody(
    @SerializedName("fare_code")
    val fareCode: String?,
    @SerializedName("trip_class")
    val tripClass: String?,
    @SerializedName("seats_available")
    val seatsAvailable: Int?,
    @SerializedName("marketing_carrier_designator")
    val marketingCarrierDesignator: MarketingCarrierDesignatorResponseBody?,
    @SerializedName("baggage")
    val baggage: BaggageResponseBody?,
    @SerializedName("handbags")
    val handbags: BaggageResponseBody?,
    @SerializedName("additional_tariff_info")
    val additionalTariffInfo: AdditionalTariffInfoResponseBody?,
    @SerializedName("is_charter")
    val isCharter: Boolean?,
    @SerializedName("merged_terms_info")
    val mergedTermsInfo: MergedTermsInfoResponseBody?
)
