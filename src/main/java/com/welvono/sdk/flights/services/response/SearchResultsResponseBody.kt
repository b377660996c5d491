package com.welvono.sdk.flights.services.response

import m3.c_2

/**
 * Unlike a leg, nearly every field here is non-null; only meta may be null. Airlines, agents and
 * alliances are string-keyed maps, so a lookup can return null.
 */
internal data class SearchResultsResponseBody(
    @c_2("chunk_id")
    val chunkId: String,
    @c_2("last_update_timestamp")
    val lastUpdateTimestamp: Long,
    @c_2("tickets")
    val tickets: List<TicketsResponseBody>,
    @c_2("flight_legs")
    val flightLegs: List<SearchResultsFlightLegsResponseBody>,
    @c_2("airlines")
    val airlines: Map<String, AirlineResponseBody>,
    @c_2("places")
    val places: PlacesResponseBody,
    @c_2("agents")
    val agents: Map<String, AgentsResponseBody>,
    @c_2("alliances")
    val alliances: Map<String, AlliancesResponseBody>,
    @c_2("search_params")
    val searchParams: SearchParamsResponseBody,
    @c_2("filter_boundaries")
    val filterBoundaries: FilterBoundariesResponseBody,
    @c_2("meta")
    val meta: MetaResponseBody?,
    @c_2("order")
    val order: String,
    @c_2("direct_flights_v2")
    val directFlightsV2: List<DirectFlightsResponseBody>,
)
