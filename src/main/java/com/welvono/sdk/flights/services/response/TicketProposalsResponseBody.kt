package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

/**
 * Предложение по перелету авиабилеты
 */
internal data class TicketProposalsResponseBody(
    @SerializedName("id") val id : String?,
    @SerializedName("price") val price : PriceResponseBody?,
    @SerializedName("price_per_person") val pricePerPerson : PriceResponseBody?,
    @SerializedName("agent_id") val agentId : Int?,
    @SerializedName("flight_terms") val flightTerms : Map<String, TicketProposalsFlightTermResponseBody>?,
    @SerializedName("transfer_terms") val transferTerms : List<List<TransferTermsResponseBody>>?,
    @SerializedName("unified_price") val unifiedPrice : PriceResponseBody?,
    @SerializedName("from_main_airline") val fromMainAirline : Boolean?,
    @SerializedName("minimum_fare") val minimumFare : MinimumFareResponseBody?
) //TicketProposalsResponseBody
