/*
 * Turns the airport boundaries of the latest results into selectable groups, and turns those
 * groups back into filter lists. Init builds up to four Groups from the boundaries and the codes
 * already in force. The select and deselect intents rebuild State with one group's selected set,
 * or every group's, changed. State.items flattens the groups into list rows on each read. Confirm
 * reads each group's chosen list into an ApplyFilter side effect and leaves the state as it is.
 * Each reduce returns a new State, so groups are never changed in place.
 */
package com.welvono.sdk.flights.ui.viewmodels

import android.content.Context
import com.welvono.sdk.R
import com.welvono.sdk.flights.ui.utils.AgentLabelFormatter
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.internal.domain.flights.CitiesDTO
import com.welvono.sdk.internal.domain.flights.FilterBoundariesAirportsDTO
import com.welvono.sdk.internal.domain.flights.PlacesDTO
import com.welvono.sdk.internal.ui.base.BaseViewModel
import com.welvono.sdk.internal.ui.base.Item
import items.AirportsTitleItem
import items.FilterAirportItem
import items.SelectAllAirportsItem
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Airports filter sheet (departure and arrival airports of each leg). Boundaries key "0" is the
 * outbound leg, "1" the return. Each leg/direction with airports gets a title and one row per
 * airport; a "select all" row leads the list. Confirm hands back four code lists; a group whose
 * airports are all chosen gives the empty list (no filter on it).
 */
internal class CabinViewModel(
    private val context: Context,
    private val commonPrefs: CommonPreferences,
    private val languageFlow: MutableStateFlow<String>,
) : BaseViewModel<CabinViewModel.Intention, CabinViewModel.State, CabinViewModel.SideEffect>() {

    sealed class Intention {
        class Init(
            val airports: Map<String, FilterBoundariesAirportsDTO>?,
            val searchPlaces: PlacesDTO?,
            val cities: List<CitiesDTO>?,
            val toAirportsDeparture: List<String>,
            val toAirportsArrival: List<String>,
            val backAirportsDeparture: List<String>,
            val backAirportsArrival: List<String>,
            val allAirportsSelected: Boolean,
        ) : Intention()

        /**
         * The two flags pick the group: forToDirection true is the outbound leg and forDeparture
         * true its departure airports. The code is added to or removed from that group's selected
         * set only.
         */
        class SelectAirport(val code: String, val forToDirection: Boolean, val forDeparture: Boolean) : Intention()
        class DeselectAirport(val code: String, val forToDirection: Boolean, val forDeparture: Boolean) : Intention()
        object SelectAllAirports : Intention()
        object DeselectAllAirports : Intention()
        object Confirm : Intention()
    }

    /** The airports of one leg and direction, with the chosen ones. */
    data class Group(
        val forToDirection: Boolean,
        val forDeparture: Boolean,
        val title: String,
        /** code to display name, in display order. */
        val airports: List<Pair<String, String>>,
        val selected: Set<String>,
    ) {
        val codes: List<String> get() = airports.map { it.first }
        /**
         * Keeps display order and turns a full selection into the empty list; e.g. codes [LGW,
         * LHR] with selected {LGW, LHR} gives [], and with {LHR} gives [LHR].
         */
        val chosen: List<String> get() = codes.filter { it in selected }.let { if (it.size == codes.size) emptyList() else it }
    }

    data class State(
        val groups: List<Group> = emptyList(),
    ) {
        val items: List<Item>
            get() = buildList {
                if (groups.isEmpty()) return@buildList
                // Checked only when every group has as many selected codes as airports, so one
                // unchecked row in any group clears it.
                add(SelectAllAirportsItem(isChecked = groups.all { it.selected.size == it.airports.size }))
                groups.forEach { group ->
                    add(AirportsTitleItem(title = group.title))
                    group.airports.forEach { (code, name) ->
                        add(
                            FilterAirportItem(
                                code = code,
                                name = name,
                                forToDirection = group.forToDirection,
                                forDeparture = group.forDeparture,
                                isChecked = code in group.selected,
                            )
                        )
                    }
                }
            }
    }

    sealed class SideEffect {
        class ApplyFilter(
            val toAirportsDeparture: List<String>,
            val toAirportsArrival: List<String>,
            val backAirportsDeparture: List<String>,
            val backAirportsArrival: List<String>,
        ) : SideEffect()
    }

    override val _state: MutableStateFlow<State> = MutableStateFlow(State())

    override fun reduce(intent: Intention): State {
        val s = state.value
        return when (intent) {
            is Intention.Init -> init(intent)
            is Intention.SelectAirport -> s.update(intent.forToDirection, intent.forDeparture) { it + intent.code }
            is Intention.DeselectAirport -> s.update(intent.forToDirection, intent.forDeparture) { it - intent.code }
            // Each group's set is rebuilt from its own codes, so every group ends fully chosen and
            // its chosen list is empty.
            Intention.SelectAllAirports -> State(s.groups.map { it.copy(selected = it.codes.toSet()) })
            Intention.DeselectAllAirports -> State(s.groups.map { it.copy(selected = emptySet()) })
            // Emits the lists and returns the same state; a group that is missing, such as one for
            // a leg with no airports, gives an empty list.
            Intention.Confirm -> {
                fun chosen(to: Boolean, dep: Boolean) =
                    s.groups.firstOrNull { it.forToDirection == to && it.forDeparture == dep }?.chosen.orEmpty()
                sideEffectChannel.trySend(
                    SideEffect.ApplyFilter(
                        toAirportsDeparture = chosen(to = true, dep = true),
                        toAirportsArrival = chosen(to = true, dep = false),
                        backAirportsDeparture = chosen(to = false, dep = true),
                        backAirportsArrival = chosen(to = false, dep = false),
                    )
                )
                s
            }
        }
    }

    private fun State.update(to: Boolean, dep: Boolean, change: (Set<String>) -> Set<String>) = State(
        groups.map { if (it.forToDirection == to && it.forDeparture == dep) it.copy(selected = change(it.selected)) else it }
    )

    private fun init(intent: Intention.Init): State {
        val language = commonPrefs.selectedLanguage
        // Cities from the results come first; a search-places entry with the same code replaces
        // it, since the right-hand map wins in a map sum.
        val cities = intent.cities.orEmpty().associateBy { it.code } + intent.searchPlaces?.cities.orEmpty()

        fun airportName(code: String): String {
            val airport = intent.searchPlaces?.airports?.get(code)
            // The selected language is tried first and the language flow's current value serves as
            // the formatter's default; an empty name falls back to the airport code.
            val name = airport?.name?.let { AgentLabelFormatter.format(it, language, languageFlow.value) }
                ?.takeIf { it.isNotEmpty() } ?: code
            val city = airport?.cityCode?.let { cities[it]?.name }
                ?.let { AgentLabelFormatter.format(it, language, languageFlow.value) }
            // E.g. name "Heathrow" with city "London" gives "Heathrow, London"; a missing city, or
            // one equal to the name, leaves the name alone.
            return if (city.isNullOrEmpty() || city == name) name else "$name, $city"
        }

        fun group(leg: String, to: Boolean, dep: Boolean, titleRes: Int, given: List<String>): Group? {
            val legAirports = intent.airports?.get(leg)
            val codes = (if (dep) legAirports?.departure else legAirports?.arrival).orEmpty().keys
            // A leg or direction without airports gives no group, and listOfNotNull below drops
            // it, so the sheet shows between zero and four groups.
            if (codes.isEmpty()) return null
            // Rows are sorted by display name, ignoring case, not by code.
            val airports = codes.map { it to airportName(it) }.sortedBy { it.second.lowercase() }
            // With all airports chosen or no codes given, every code starts selected; otherwise
            // given codes that are not among this leg's airports are dropped, e.g. given [LHR,
            // XXX] with codes {LGW, LHR} selects {LHR}.
            val selected = if (intent.allAirportsSelected || given.isEmpty()) codes.toSet()
            else given.filter { it in codes }.toSet()
            return Group(to, dep, context.getString(titleRes), airports, selected)
        }

        // This order fixes the order of titles and rows on the sheet: outbound departure, outbound
        // arrival, return departure, return arrival.
        return State(
            listOfNotNull(
                group("0", to = true, dep = true, R.string.ta_filter_airports_to_departure, intent.toAirportsDeparture),
                group("0", to = true, dep = false, R.string.ta_filter_airports_to_arrival, intent.toAirportsArrival),
                group("1", to = false, dep = true, R.string.ta_filter_airports_back_departure, intent.backAirportsDeparture),
                group("1", to = false, dep = false, R.string.ta_filter_airports_back_arrival, intent.backAirportsArrival),
            )
        )
    }
}
