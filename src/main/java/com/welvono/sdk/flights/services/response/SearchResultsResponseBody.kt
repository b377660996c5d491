/*
 * Holds one chunk of search results parsed by Gson: tickets and flight legs as lists, airlines,
 * agents and alliances in string-keyed maps, plus places, search params, filter boundaries,
 * ordering and direct flights.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

/**
 * Only meta is declared nullable, but Gson fills fields by reflection, so another absent key can
 * still come back null despite its non-null type.
 */
internal data class SearchResultsResponseBody(
    @SerializedName("chunk_id")
    val chunkId: String,
    @SerializedName("last_update_timestamp")
    val lastUpdateTimestamp: Long,
    @SerializedName("tickets")
    val tickets: List<TicketsResponseBody>,
    @SerializedName("flight_legs")
    val flightLegs: List<SearchResultsFlightLegsResponseBody>,
    @SerializedName("airlines")
    val airlines: Map<String, AirlineResponseBody>,
    @SerializedName("places")
    val places: PlacesResponseBody,
    @SerializedName("agents")
    val agents: Map<String, AgentsResponseBody>,
    @SerializedName("alliances")
    val alliances: Map<String, AlliancesResponseBody>,
    @SerializedName("search_params")
    val searchParams: SearchParamsResponseBody,
    @SerializedName("filter_boundaries")
    val filterBoundaries: FilterBoundariesResponseBody,
    @SerializedName("meta")
    val meta: MetaResponseBody?,
    @SerializedName("order")
    val order: String,
    @SerializedName("direct_flights_v2")
    val directFlightsV2: List<DirectFlightsResponseBody>,
)
