/*
 * Exercises the flight search use cases, built by hand from the component's Gson, preferences,
 * context and Retrofit. The first test starts a search, polls its results until isOver while
 * accepting only 304 errors, checks the tickets' legs, and asks for a booking link both online and
 * offline. The second test scripts a loopback server's answers in a queue and reads them in order,
 * first through the results poll and then the airport lookup, to see which answers become which
 * errors. poll is shared by both tests and always sends empty filters.
 */
package com.welvono.sdk.flights.usecases

import android.content.Context
import android.net.ConnectivityManager
import com.sun.net.httpserver.HttpServer
import com.welvono.sdk.TestServer
import com.welvono.sdk.config.SdkConfig
import com.welvono.sdk.config.TravelSdk
import com.welvono.sdk.flights.ui.builders.SearchAffiliateRequestFactory
import com.welvono.sdk.flights.usecases.impl.ContextCommonPrefsUseCaseFactory
import com.welvono.sdk.flights.usecases.impl.EndpointUseCaseFactory
import com.welvono.sdk.flights.usecases.impl.GsonFlightsUseCaseFactory
import com.welvono.sdk.flights.usecases.impl.GsonUseCaseFactory
import com.welvono.sdk.internal.di.ComponentHolder
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.domain.flights.FiltersRequestDTO
import com.welvono.sdk.internal.domain.flights.LocationInfo
import com.welvono.sdk.internal.domain.flights.SearchResultsRequestDTO
import com.welvono.sdk.internal.domain.flights.SearchResultsResponseDTO
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import com.welvono.sdk.internal.domain.flights.Type
import interceptors.NetworkInterceptor
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.LocalDate
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import modules.BuyTicketApiFactory
import modules.FlightSearchApiFactory
import modules.RetrofitFactory
import modules.SearchAirportsApiFactory
import modules.TicketsApiFactory
import network.ApiError
import network.NetworkError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Start a search, poll its results until it is over, ask the booking link: the use cases as the component wires them. */
@RunWith(RobolectricTestRunner::class)
class FlightSearchDataTest {
    /**
     * A getter rather than a stored value, so the holder is read after TravelSdk.init has run in
     * each test, not when the test instance is made.
     */
    private val deps get() = ComponentHolder.holder
    /**
     * Builds a new Retrofit on each call, from the holder's builder and network client.
     */
    private fun retrofit() = RetrofitFactory.provideRetrofit(deps.retrofitBuilder(), deps.networkClient())
    private fun sessions() = GsonFlightsUseCaseFactory.newInstance(deps.gson(), deps.context(), deps.commonPreferences(), TicketsApiFactory.provideTicketsApi(retrofit()))
    /**
     * Blocks until the results use case returns its Result. last is the previous answer's
     * lastUpdateTimestamp, or 0 for the first poll, and all eleven filter fields are null.
     */
    private fun poll(url: String, id: String, last: Long) = runBlocking {
        val filters = FiltersRequestDTO(null, null, null, null, null, null, null, null, null, null, null)
        sessions().getSearchResults("https://$url/search/wl/results", id, false, "", SearchResultsRequestDTO(filters, last), false)
    }

    @Test
    fun aSearchIsPolledUntilOverAndItsTicketsCanBeBought() = runBlocking {
        TestServer.use()
        TravelSdk.init(RuntimeEnvironment.getApplication(), SdkConfig(marker = "m", apiKey = "k"))
        fun city(iata: String) = LocationInfo(Type.CITY, iata, null, iata, null, null, "", null, null)
        val info = TicketsInfo(city("BER"), city("MUC"), SelectedDates.FlightDates(LocalDate.now().plusDays(12)))
        val request = SearchAffiliateRequestFactory(deps.context(), deps.commonPreferences(), deps.apiKey()).buildSearchRequest(info)
        val started = GsonUseCaseFactory.newInstance(deps.gson(), deps.context(), deps.commonPreferences(), FlightSearchApiFactory.provideFlightSearchApi(retrofit()))
            .startSearch(request).getOrThrow()
        var answer: SearchResultsResponseDTO? = null
        // A 20 s wall-clock deadline; each round waits 200 ms, so there are at most about 100
        // polls.
        val end = System.currentTimeMillis() + 20_000
        while (answer?.isOver != true) {
            check(System.currentTimeMillis() < end) { "the search never finished" }
            val result = poll(started.resultsUrl, started.searchId, answer?.lastUpdateTimestamp ?: 0)
            val error = result.exceptionOrNull()
            // Any failure other than an HttpError fails the cast, and any code other than 304
            // fails the assert. On a 304, answer keeps its value, so the next poll sends the same
            // timestamp.
            if (error == null) answer = result.getOrThrow() else assertEquals(304, (error as ApiError.HttpError).code)
            delay(200)
        }
        val results = answer!!
        assertTrue(results.tickets.isNotEmpty())
        for (ticket in results.tickets) {
            // Each ticket must have exactly one segment. Its flight indices look up flightLegs,
            // and the first leg's origin and the last leg's destination must be BER and MUC.
            val legs = ticket.segments.single().flights.map { results.flightLegs[it] }
            assertEquals("BER" to "MUC", legs.first().origin to legs.last().destination)
        }
        val proposal = results.tickets.first().proposals.first()
        // Agents are keyed by the proposal's agentId as a string, and getValue throws if that key
        // is absent.
        val agent = results.agents.getValue(proposal.agentId.toString())
        val buy = ContextCommonPrefsUseCaseFactory.newInstance(deps.context(), deps.commonPreferences(), BuyTicketApiFactory.provideBuyTicketApi(retrofit()))
        val link = buy.getBuyLink(agent.gateName, proposal.id).getOrThrow()
        assertTrue(link.url.contains("?") && link.method in setOf("GET", "POST") && link.params.isNotEmpty())
        // Offline, the link is not asked for.
        val connectivity = deps.context().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The shadow connectivity manager is left with no active network, and the use case then
        // returns NoInternet.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertTrue(buy.getBuyLink(agent.gateName, proposal.id).exceptionOrNull() is NetworkError.NoInternet)
    }

    @Test
    fun answersThatAreNotResultsBecomeErrors() {
        // Answers are given in call order: three result polls, then three airport lookups. The
        // first body starting with { gets X-Search-Finished false and every later one gets true,
        // so the two identical RESULTS bodies differ only in that header and in the last timestamp
        // sent. The {"id":1} body also gets the header.
        val answers = ArrayDeque(listOf(304 to "", 200 to RESULTS, 200 to RESULTS, 500 to "", 200 to "{\"id\":1}", 200 to "[{\"type\":\"airport\"}]"))
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        var finished = false
        server.createContext("/") { exchange ->
            val (status, body) = answers.removeFirst()
            if (body.startsWith("{")) {
                exchange.responseHeaders.add("X-Search-Finished", finished.toString())
                finished = true
            }
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        System.setProperty(NetworkInterceptor.API_URL_PROPERTY, "http://127.0.0.1:${server.address.port}")
        TravelSdk.init(RuntimeEnvironment.getApplication(), SdkConfig(marker = "m", apiKey = "k"))
        // The 304 arrives as an HttpError carrying its code.
        assertEquals(304, (poll("srv.eu.partner-search.example", "s", 0).exceptionOrNull() as ApiError.HttpError).code)
        assertEquals(false, poll("srv.eu.partner-search.example", "s", 0).getOrThrow()!!.isOver)
        assertEquals(true, poll("srv.eu.partner-search.example", "s", 1).getOrThrow()!!.isOver)
        val airports = EndpointUseCaseFactory.newInstance(SearchAirportsApiFactory.provideSearchAirportsApi(retrofit()), deps.apiKey())
        runBlocking {
            // A 500 becomes ServerFailure, and an object where a list of airports is expected
            // becomes Unknown.
            assertTrue(airports.findAirports("BER").exceptionOrNull() is ApiError.ServerFailure)
            assertTrue(airports.findAirports("BER").exceptionOrNull() is ApiError.Unknown)
            // An entry without its required keys is dropped, not passed on half empty.
            assertEquals(emptyList<Any>(), airports.findAirports("BER").getOrThrow())
            // With the server stopped the request cannot connect, and this is reported as
            // NoInternet.
            server.stop(0)
            assertTrue(airports.findAirports("BER").exceptionOrNull() is NetworkError.NoInternet)
        }
        System.clearProperty(NetworkInterceptor.API_URL_PROPERTY)
    }

    private companion object {
        const val RESULTS = """{"chunk_id":"1","last_update_timestamp":1,"order":"price","tickets":[],"flight_legs":[],
            "airlines":{},"places":{"airports":{},"cities":{},"countries":{}},"agents":{},"alliances":{},
            "search_params":{"passengers":{"adults":1,"children":0,"infants":0},"trip_class":"Y","source_kind":"search"},
            "filter_boundaries":{},"direct_flights_v2":[]}"""
    }
}
