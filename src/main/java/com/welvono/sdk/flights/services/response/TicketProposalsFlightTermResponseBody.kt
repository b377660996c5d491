package com.welvono.sdk.flights.services.response

import m3.c_2

/**
 * Every term may be null; a null seat count is distinct from zero. Baggage and handbags share one
 * body type, so one mapping serves both.
 */
data class TicketProposalsFlightTermResponseBody(
    @c_2("fare_code")
    val fareCode: String?,
    @c_2("trip_class")
    val tripClass: String?,
    @c_2("seats_available")
    val seatsAvailable: Int?,
    @c_2("marketing_carrier_designator")
    val marketingCarrierDesignator: MarketingCarrierDesignatorResponseBody?,
    @c_2("baggage")
    val baggage: BaggageResponseBody?,
    @c_2("handbags")
    val handbags: BaggageResponseBody?,
    @c_2("additional_tariff_info")
    val additionalTariffInfo: AdditionalTariffInfoResponseBody?,
    @c_2("is_charter")
    val isCharter: Boolean?,
    @c_2("merged_terms_info")
    val mergedTermsInfo: MergedTermsInfoResponseBody?
)
