/*
 * Keeps one State holding the rows, the loading flag, the error, the side and the trimmed query,
 * and runs at most one loading coroutine at a time in job. Init and an emptied query start
 * loadStart, which builds rows from nearby places plus history. Any other text starts search after
 * a debounce. Both coroutines post their outcome back as Loaded or Failed, tagged with the query
 * they served, and reduce applies it only if that query is still current. AirportSelected stores
 * the pick in FlightsPreferences and posts PlaceSelected.
 */
package com.welvono.sdk.flights.ui.viewmodels

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.flights.toLocationInfo
import com.welvono.sdk.flights.data.entity.FlightsPlaceType
import com.welvono.sdk.flights.ui.builders.AirportListBuilder
import com.welvono.sdk.internal.core.prefs.flights.FlightsPreferences
import com.welvono.sdk.internal.domain.flights.AirportDTO
import com.welvono.sdk.internal.domain.flights.LocationInfo
import com.welvono.sdk.internal.ui.base.BaseViewModel
import com.welvono.sdk.internal.ui.base.Item
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import repositories.BookingRepository
import repositories.SearchRepository

/**
 * Airport picker of the search form (origin or destination). Before anything is typed it lists
 * the places near the user and the ones picked before for that side; typing searches places by
 * name or code. Picking one stores it at the top of that side's history.
 */
internal class SearchResultsViewModel(
    private val context: Context,
    private val preferences: FlightsPreferences,
    private val listBuilder: AirportListBuilder,
    private val searchRepository: SearchRepository,
    private val bookingRepository: BookingRepository,
) : BaseViewModel<SearchResultsViewModel.Intention, SearchResultsViewModel.State, SearchResultsViewModel.SideEffect>() {

    sealed class Intention {
        class Init(val placeType: FlightsPlaceType) : Intention()
        class QueryChanged(val query: String) : Intention()
        class AirportSelected(val airport: AirportDTO) : Intention()
        /**
         * Posted by loadStart and search, carrying the text the rows were built for.
         */
        class Loaded(val query: String, val items: List<Item>) : Intention()
        class Failed(val query: String, val error: Throwable) : Intention()
    }

    data class State(
        val items: List<Item> = emptyList(),
        val isLoading: Boolean = false,
        val error: Throwable? = null,
        val placeType: FlightsPlaceType? = null,
        val query: String = "",
    )

    sealed class SideEffect {
        class PlaceSelected(val location: LocationInfo, val placeType: FlightsPlaceType) : SideEffect()
    }

    override val _state: MutableStateFlow<State> = MutableStateFlow(State())

    /**
     * Each new load or search cancels this first. A result that still arrives afterwards is
     * dropped by the query check in reduce.
     */
    private var job: Job? = null

    /** Nearby places, asked once per screen. */
    private var nearby: List<AirportDTO>? = null

    /**
     * Loaded and Failed are kept only when their query equals the current one. Rows from loadStart
     * carry "" and are dropped once the user has typed. A search for "ab" that finishes after
     * "abc" was typed is ignored.
     */
    override fun reduce(intent: Intention): State {
        val s = state.value
        return when (intent) {
            is Intention.Init -> {
                // The query is cleared so the start list applies, and a later empty QueryChanged
                // counts as no change.
                val next = s.copy(placeType = intent.placeType, query = "")
                loadStart(next)
                next.copy(isLoading = true, error = null)
            }

            is Intention.QueryChanged -> {
                val query = intent.query.trim()
                // The same trimmed text, such as "abc " after "abc", starts no request and keeps
                // the current rows.
                if (query == s.query) return s
                val next = s.copy(query = query)
                if (query.isEmpty()) loadStart(next) else search(query)
                next.copy(isLoading = true, error = null)
            }

            is Intention.Loaded ->
                if (intent.query != s.query) s else s.copy(items = intent.items, isLoading = false, error = null)

            is Intention.Failed ->
                if (intent.query != s.query) s else s.copy(isLoading = false, error = intent.error)

            is Intention.AirportSelected -> {
                // Without Init there is no side to store the pick under, so it is neither
                // remembered nor posted.
                val placeType = s.placeType ?: return s
                // The history is written before the side effect is posted.
                remember(placeType, intent.airport)
                sideEffectChannel.trySend(SideEffect.PlaceSelected(intent.airport.toLocationInfo(), placeType))
                s
            }
        }
    }

    private fun history(placeType: FlightsPlaceType): List<AirportDTO> =
        if (placeType == FlightsPlaceType.DEPARTURE) preferences.lastSearchedDepartAirports
        else preferences.lastSearchedArriveAirports

    private fun remember(placeType: FlightsPlaceType, airport: AirportDTO) {
        // The pick goes first, any earlier entry with the same code and type is removed, and the
        // list is cut to HISTORY_SIZE. Picking C from [A, B, C, D, E] gives [C, A, B, D, E];
        // picking F gives [F, A, B, C, D].
        val list = (listOf(airport) + history(placeType).filterNot { it.code == airport.code && it.type == airport.type })
            .take(HISTORY_SIZE)
        if (placeType == FlightsPlaceType.DEPARTURE) preferences.setLastSearchedDepartAirports(list)
        else preferences.setLastSearchedArriveAirports(list)
    }

    private fun loadStart(s: State) {
        val placeType = s.placeType ?: return
        job?.cancel()
        job = viewModelScope.launch {
            // Nearby places are fetched on the first load only. The answer, or an empty list if
            // the call fails, is kept in nearby and reused by later loads.
            val points = nearby ?: searchRepository.getNearbyPlaces().getOrElse { emptyList() }
                .also { nearby = it }
            val items = listBuilder.buildAirportItems(points, showNearbyAirports = true, history(placeType))
            // Tagged with the empty query, to match the state that started this load.
            intentions.trySend(Intention.Loaded("", items))
        }
    }

    private fun search(query: String) {
        job?.cancel()
        job = viewModelScope.launch {
            // Typing fast sends one request for the last text only.
            delay(DEBOUNCE_MS)
            // Exactly three characters that are all letters, in any script, count as a code. For
            // example, "abc" asks findAirports for "ABC", puts those places first, and then adds
            // the name matches not already there by code and type. A failed code lookup only adds
            // nothing, while a failed name search fails the whole result.
            val result = if (query.length == IATA_LENGTH && query.all { it.isLetter() }) {
                // A three-letter code: the place with that code first, then the name matches.
                val byCode = bookingRepository.findAirports(query.uppercase()).getOrElse { emptyList() }
                searchRepository.searchPlaces(query).map { found ->
                    byCode + found.filterNot { f -> byCode.any { it.code == f.code && it.type == f.type } }
                }
            } else {
                searchRepository.searchPlaces(query)
            }
            // Both outcomes carry the query so that reduce can drop them if the text has changed
            // since.
            result
                .onSuccess { intentions.trySend(Intention.Loaded(query, listBuilder.buildGroupedAirportItems(it))) }
                .onFailure { intentions.trySend(Intention.Failed(query, it)) }
        }
    }

    private companion object {
        /**
         * Entries kept in each side's history.
         */
        const val HISTORY_SIZE = 5
        /**
         * Wait before each search request; a newer text cancels the wait.
         */
        const val DEBOUNCE_MS = 300L
        /**
         * Length of a query that can count as a code.
         */
        const val IATA_LENGTH = 3
    }
}
