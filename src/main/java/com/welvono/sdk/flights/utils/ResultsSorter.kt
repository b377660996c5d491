/*
 * Builds one Long key per ticket for the chosen sorting and returns a copy whose tickets are in
 * ascending key order, with null keys after all others.
 */
package com.welvono.sdk.flights.utils

import com.welvono.sdk.internal.domain.flights.SearchResultsResponseDTO
import com.welvono.sdk.internal.domain.flights.TicketsDTO

/**
 * The results with their tickets in the order [sorting] asks for. BEST keeps the server's order;
 * ties keep it too. Legs are looked up by the indexes the segments hold; a ticket whose legs are
 * missing goes last.
 */
internal fun SearchResultsResponseDTO.sortedBy(sorting: SearchResultsSorting): SearchResultsResponseDTO {
    val key: (TicketsDTO) -> Long? = when (sorting) {
        // Returns the receiver itself, with no copy and no sort.
        SearchResultsSorting.BEST -> return this
        // The lowest proposal price in hundredths, cut to a Long: 123.456 gives 12345. A ticket
        // with no proposals gets a null key.
        SearchResultsSorting.CHEAPEST -> { t -> t.proposals.minOfOrNull { it.price.value }?.let { (it * 100).toLong() } }
        SearchResultsSorting.DEPARTURE_TIME -> { t -> leg(t.segments.firstOrNull()?.flights?.firstOrNull())?.departureUnixTimestamp }
        SearchResultsSorting.ARRIVAL_TIME -> { t -> leg(t.segments.firstOrNull()?.flights?.lastOrNull())?.arrivalUnixTimestamp }
        // Each segment spans its first departure to its last arrival, and the segments are summed.
        // One missing leg makes the whole key null.
        SearchResultsSorting.TRIP_DURATION -> { t ->
            t.segments.map { segment ->
                val first = leg(segment.flights.firstOrNull())
                val last = leg(segment.flights.lastOrNull())
                if (first == null || last == null) null else last.arrivalUnixTimestamp - first.departureUnixTimestamp
            }.let { durations -> if (durations.any { it == null }) null else durations.sumOf { it!! } }
        }
        // Sums the waits between consecutive flights in each segment. Direct segments add nothing,
        // so a ticket with only direct segments gets a key of 0.
        SearchResultsSorting.TRANSFER_DURATION -> { t ->
            t.segments.map { segment ->
                segment.flights.zipWithNext { a, b ->
                    val arrive = leg(a)
                    val depart = leg(b)
                    if (arrive == null || depart == null) null else depart.departureUnixTimestamp - arrive.arrivalUnixTimestamp
                }
            }.flatten().let { gaps -> if (gaps.any { it == null }) null else gaps.sumOf { it!! } }
        }
        SearchResultsSorting.POPULARITY -> { t -> t.position?.toLong() }
    }
    return copy(tickets = tickets.sortedWith(compareBy(nullsLast()) { key(it) }))
}

/**
 * A null index, or one outside flightLegs, gives null.
 */
private fun SearchResultsResponseDTO.leg(index: Int?) = index?.let { flightLegs.getOrNull(it) }
