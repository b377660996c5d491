/*
 * Feeds a hand-built search-results JSON through Gson and toSearchResultsResponse, then checks
 * which tickets, agents and cities survive and how each SearchResultsSorting value orders the
 * rest. The companion's small builders assemble that JSON. Legs differ only in their Unix times,
 * offers in value and currency, and tickets in their legs, offers, position and signature.
 */
package com.welvono.sdk.flights.services

import com.google.gson.Gson
import com.welvono.sdk.flights.services.response.SearchResultsResponseBody
import com.welvono.sdk.flights.services.response.toSearchResultsResponse
import com.welvono.sdk.flights.utils.SearchResultsSorting
import com.welvono.sdk.flights.utils.sortedBy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A search-results answer as the app reads it: incomplete entries are dropped instead of half
 * filled, and each order of the results screen sorts the remaining tickets by its own key.
 */
@RunWith(RobolectricTestRunner::class)
class SearchResultsAnswerTest {

    @Test
    fun incompleteEntriesAreDroppedAndEachSortingOrdersByItsKey() {
        val answer = toSearchResultsResponse(Gson().fromJson(ANSWER, SearchResultsResponseBody::class.java), canBuildMore = true)
        // T4 lacks its signature; agent 2 its label; T1's third offer its currency; city ROM its code.
        assertEquals(listOf("T1", "T2", "T3"), answer.tickets.map { it.id })
        assertEquals(setOf("1"), answer.agents.keys)
        assertEquals(setOf("BER"), answer.places.cities.keys)
        // T1's surviving offers keep the order they arrived in; they are not sorted by price.
        assertEquals(listOf(300.0, 150.0), answer.tickets.first().proposals.map { it.price.value })
        assertEquals(true, answer.isOver)

        // Every enum value is mapped, so a new sorting value makes the map below unequal until its
        // order is added.
        val orders = SearchResultsSorting.values().associateWith { sorting -> answer.sortedBy(sorting).tickets.map { it.id } }
        // Worked from the legs: cheapest compares T2 100, T1 150, T3 200; departure is 8 000, 10
        // 000, 12 000; arrival ends at 15 000 for T3, 19 000 for T2, 20 000 for T1; trip length is
        // 3 000 for T3, 10 000 for T1, 11 000 for T2; T1's wait is 16 000 − 13 000 = 3 000 s.
        assertEquals(
            mapOf(
                SearchResultsSorting.BEST to listOf("T1", "T2", "T3"),
                SearchResultsSorting.CHEAPEST to listOf("T2", "T1", "T3"),
                SearchResultsSorting.DEPARTURE_TIME to listOf("T2", "T1", "T3"),
                SearchResultsSorting.ARRIVAL_TIME to listOf("T3", "T2", "T1"),
                // Both direct tickets wait 0 s: they keep the server's order.
                SearchResultsSorting.TRANSFER_DURATION to listOf("T2", "T3", "T1"),
                SearchResultsSorting.TRIP_DURATION to listOf("T3", "T1", "T2"),
                // T2 has no position: it goes last.
                SearchResultsSorting.POPULARITY to listOf("T3", "T1", "T2"),
            ),
            orders,
        )
    }

    private companion object {
        /**
         * Local dates are the same for every leg; only the Unix times and the signature built from
         * the departure change.
         */
        fun leg(departs: Long, arrives: Long) = """{"origin":"BER","destination":"ROM","local_departure_date_time":"2027-03-10T06:00:00",
            "local_arrival_date_time":"2027-03-10T09:00:00","departure_unix_timestamp":$departs,"arrival_unix_timestamp":$arrives,
            "operating_carrier_designator":{"carrier":"LH","airline_id":"LH","number":"1"},
            "equipment":{"code":"320","name":"A320","type":"plane"},"technical_stops":[],"signature":"L$departs"}"""

        /**
         * With a null currency the currency_code key is left out entirely.
         */
        fun price(value: Int, currency: String? = "EUR") =
            """{${currency?.let { "\"currency_code\":\"$it\"," } ?: ""}"value":$value}"""

        /**
         * Only the main price takes the given currency; the per-person and unified prices always
         * carry EUR.
         */
        fun offer(id: String, value: Int, currency: String? = "EUR") = """{"id":"$id","price":${price(value, currency)},
            "price_per_person":${price(value)},"unified_price":${price(value)},"agent_id":1,"flight_terms":{},"transfer_terms":[],
            "from_main_airline":true}"""

        /**
         * legs are indices into flight_legs; an unsigned ticket lacks the signature key, and a
         * null position leaves out the position key.
         */
        fun ticket(id: String, legs: List<Int>, offers: List<String>, position: Int?, signed: Boolean = true) = """{"id":"$id",
            ${if (signed) "\"signature\":\"S$id\"," else ""}"segments":[{"flights":$legs,"transfers":[]}],"proposals":$offers
            ${position?.let { ",\"position\":$it" } ?: ""}}"""

        /**
         * Had it been kept, T4 would lead both cheapest (1) and popularity (0), so the expected
         * orders also show that it was dropped.
         */
        val ANSWER = """{"chunk_id":"1","last_update_timestamp":5,"order":"price",
            "tickets":[${ticket("T1", listOf(0, 1), listOf(offer("a", 300), offer("b", 150), offer("c", 10, null)), 2)},
                ${ticket("T2", listOf(2), listOf(offer("d", 100)), null)},
                ${ticket("T3", listOf(3), listOf(offer("e", 200)), 1)},
                ${ticket("T4", listOf(3), listOf(offer("f", 1)), 0, signed = false)}],
            "flight_legs":[${leg(10_000, 13_000)},${leg(16_000, 20_000)},${leg(8_000, 19_000)},${leg(12_000, 15_000)}],
            "airlines":{},"places":{"airports":{},"countries":{},"cities":{
                "BER":{"code":"BER","name":{"en":{"default":"Berlin"}},"country":"DE","timezone":"Europe/Berlin","airports":["BER"]},
                "ROM":{"name":{"en":{"default":"Rome"}},"country":"IT","timezone":"Europe/Rome","airports":["FCO"]}}},"alliances":{},
            "agents":{"1":{"id":1,"gate_name":"G1","label":{"default":{"default":"Agent one"}}},"2":{"id":2,"gate_name":"G2"}},
            "search_params":{"passengers":{"adults":1,"children":0,"infants":0},"trip_class":"Y","source_kind":"search"},
            "filter_boundaries":{},"direct_flights_v2":[]}"""
    }
}
