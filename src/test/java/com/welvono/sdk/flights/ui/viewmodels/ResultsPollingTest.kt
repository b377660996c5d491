/*
 * Drives the flight results view model against a loopback HttpServer that answers each search
 * start with START and each other request with the next scripted poll answer. The test sends
 * Search and ApplyFilters intentions, advances the main looper with settle or pass, and after each
 * phase checks the poll count, state flags and collected side effects. The answer queue is shared,
 * so the phases consume it in order: three polls for the first search, one for the filters, and
 * the 500 for the last search.
 */
package com.welvono.sdk.flights.ui.viewmodels

import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.item.ErrorItem
import app.item.ZeroDataItem
import com.sun.net.httpserver.HttpServer
import com.welvono.sdk.R
import com.welvono.sdk.config.SdkConfig
import com.welvono.sdk.config.TravelSdk
import com.welvono.sdk.flights.di.FlightsComponent
import com.welvono.sdk.flights.ui.fragments.SearchResultsFragment
import com.welvono.sdk.flights.ui.viewmodels.FlightSearchViewModel.Intention
import com.welvono.sdk.flights.ui.viewmodels.FlightSearchViewModel.SideEffect
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.domain.flights.LocationInfo
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import com.welvono.sdk.internal.domain.flights.Type
import interceptors.NetworkInterceptor
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.time.LocalDate
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The results view model's polling against a scripted server: a 304 polls again, polling stops
 * once the search is over, applied filters go with a new poll, an error answer ends the poll, and a
 * stale search asks for a new one instead of polling.
 */
@RunWith(RobolectricTestRunner::class)
class ResultsPollingTest {

    @Test
    fun pollsUntilOverThenAnswersFiltersExpiryAndErrors() {
        // Each poll's answer: its status and, for results, whether the search is over.
        val answers = ArrayDeque(listOf(304 to null, 200 to false, 200 to true, 200 to true, 500 to null))
        // Bodies of non-start requests in arrival order. Its size is the poll count asserted
        // below, and it is appended to from the server thread while the test thread reads it.
        val polls = CopyOnWriteArrayList<String>()
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // A poll beyond the fifth would find the queue empty, and removeFirst would throw. Results
        // answers carry results(over) plus an X-Search-Finished header with the same flag, while
        // 304 and 500 answers carry neither.
        server.createContext("/") { exchange ->
            val start = exchange.requestURI.path == "/search/start"
            if (!start) polls += exchange.requestBody.readBytes().decodeToString()
            val (status, over) = if (start) 200 to null else synchronized(answers) { answers.removeFirst() }
            val body = if (start) START else over?.let { results(it) }.orEmpty()
            over?.let { exchange.responseHeaders.add("X-Search-Finished", it.toString()) }
            val bytes = body.toByteArray()
            // A length of -1 tells HttpServer that no body follows, as with the 304 and 500
            // answers.
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        // Set before TravelSdk.init, then cleared in finally with the server stopped, even if an
        // assertion fails.
        System.setProperty(NetworkInterceptor.API_URL_PROPERTY, "http://127.0.0.1:${server.address.port}")
        try {
            TravelSdk.init(RuntimeEnvironment.getApplication(), SdkConfig(marker = "m", apiKey = "k"))
            val vm = SearchResultsFragment().also { FlightsComponent.get().inject(it) }.vmFactory.create(FlightSearchViewModel::class.java)
            val effects = CopyOnWriteArrayList<SideEffect>()
            vm.viewModelScope.launch { vm.sideEffectFlow.collect { effects += it } }
            fun city(code: String) = LocationInfo(Type.CITY, code, code, code, code, null, "0:0", null, null)
            val trip = TicketsInfo(city("BER"), city("ROM"), SelectedDates.FlightDates(LocalDate.now().plusDays(9)))

            vm.intentions.trySend(Intention.Search(trip))
            // The polls are answered 304, then 200 not over, then 200 over, so polling continues
            // past the first two and stops after the third. Empty tickets leave a single
            // ZeroDataItem.
            settle { vm.state.value.isOver }
            assertEquals(3, polls.size)
            assertTrue(vm.state.value.items.single() is ZeroDataItem)
            // 50 steps of looper clock pass with no new poll, so polling stayed stopped.
            pass(10_000)
            assertEquals(3, polls.size)

            // Filters are polled with; when they leave nothing the screen is told so.
            vm.intentions.trySend(Intention.ApplyFilters(PelnoMexViewModel(maxTransfers = 0)))
            settle { polls.size == 4 && vm.state.value.isOver }
            assertTrue(polls.last(), polls.last().contains("\"transfersCount\":[0]"))
            assertTrue(effects.any { it is SideEffect.ShowDialog && it.text == R.string.ta_search_results_no_filtered_tickets })

            // Past the search's lifetime filters no longer poll: the screen is asked to search again.
            settle(130_000) { vm.state.value.isSearchExpired && effects.any { it is SideEffect.ShowExit } }
            // Only a ShowExit from the second ApplyFilters should satisfy the next wait.
            effects.clear()
            vm.intentions.trySend(Intention.ApplyFilters(PelnoMexViewModel()))
            settle { effects.any { it is SideEffect.ShowExit } }
            assertEquals(4, polls.size)

            vm.intentions.trySend(Intention.Search(trip))
            // The start request is not counted, and the first poll takes the 500.
            settle { vm.state.value.items.singleOrNull() is ErrorItem }
            pass(10_000)
            assertEquals(5, polls.size)
            assertTrue(!vm.state.value.isLoading && !vm.state.value.isSearchExpired)
        } finally {
            System.clearProperty(NetworkInterceptor.API_URL_PROPERTY)
            server.stop(0)
        }
    }

    /** Idles the main looper, moving its clock, until [condition] holds; fails after [clockMs] of its time. */
    private fun settle(clockMs: Long = 60_000, condition: () -> Boolean) {
        var passed = 0L
        while (!condition()) {
            check(passed < clockMs) { "condition not met in $clockMs ms of clock" }
            // Each step sleeps 10 ms of real time so the server thread can answer. The default
            // budget of 60 000 ms is 300 steps of STEP_MS.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS))
            passed += STEP_MS
            Thread.sleep(10)
        }
    }

    /** Lets [clockMs] of main-looper time pass, with the server answering meanwhile. */
    private fun pass(clockMs: Long) = repeat((clockMs / STEP_MS).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS))
        Thread.sleep(10)
    }

    /**
     * last_update_timestamp is 2 when over and 1 otherwise, and tickets are always empty.
     */
    private fun results(over: Boolean) = """{"chunk_id":"1","last_update_timestamp":${if (over) 2 else 1},"order":"price",
        "tickets":[],"flight_legs":[],"airlines":{},"places":{"airports":{},"cities":{},"countries":{}},"agents":{},"alliances":{},
        "search_params":{"passengers":{"adults":1,"children":0,"infants":0},"trip_class":"Y","source_kind":"search"},
        "filter_boundaries":{},"direct_flights_v2":[]}"""

    private companion object {
        const val STEP_MS = 200L
        const val START = """{"results_url":"srv.eu.partner-search.example","search_id":"s1",
            "places":{"airports":{},"cities":{},"countries":{}},"results_ttl_ms":120000}"""
    }
}
